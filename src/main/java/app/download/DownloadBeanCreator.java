/*
 * Parcelable creator for DownloadBean. Unparceling hands the Parcel to the bean's own constructor,
 * and newArray returns an array of nulls of the requested size.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;

import net.syvitro.downloader.free.music.download.DownloadBean;

/** DownloadBean 的 Parcelable.Creator */
public final class DownloadBeanCreator implements Parcelable.Creator<DownloadBean>
{
    @Override
    public DownloadBean createFromParcel(Parcel source) {
        return new DownloadBean(source);
    }
    
    @Override
    public DownloadBean[] newArray(int size) {
        return new DownloadBean[size];
    }
}
