/*
 * Parcelable download record whose CREATOR is the separate DownloadBeanCreator, which is why the
 * Parcel constructor is public. That constructor reads two ints and then five strings in exactly
 * the order writeToParcel writes them, so any new field must be added to both in the same
 * position.
 */
package net.syvitro.downloader.free.music.download;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.DownloadBeanCreator;

/** A download: type 1 is a video, 2 an audio; audioUrl is the audio part of a video. */
public class DownloadBean implements Parcelable {
    public int id;
    public int type;
    public String title;
    public String author;
    public String pic;
    public String url;
    /**
     * writeString and readString carry a null through unchanged, so any of the string fields may
     * arrive absent.
     */
    public String audioUrl;

    public static final Creator<DownloadBean> CREATOR = new DownloadBeanCreator();

    public DownloadBean() {
    }

    public DownloadBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.author = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.audioUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.audioUrl);
    }
}
