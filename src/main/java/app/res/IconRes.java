/*
 * Exposes R.mipmap.ic_small_icon as ic_small_icon, copied when the class is initialized.
 */
package app.res;

import net.syvitro.downloader.free.music.R;

public final class IconRes {
    public static final int ic_small_icon;

    static {
        ic_small_icon = R.mipmap.ic_small_icon;
    }
}
