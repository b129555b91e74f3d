/*
 * Exposes the app's small-icon mipmap resource ID as a constant for the ads package.
 */
package app.ads;

import net.syvitro.downloader.free.music.R;

public final class IconRes {
    public static final int ic_small_icon = R.mipmap.ic_small_icon;
}
