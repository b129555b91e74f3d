/*
 * Parcelable holder of an artist's name and picture. The Parcel constructor reads name and then
 * pic, the same order writeToParcel writes them, and either value may be null because writeString
 * accepts null.
 */
package net.syvitro.downloader.free.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An artist of the catalogue. */
public class Artist implements Parcelable {
    public String name;
    public String pic;

    public Artist() {
    }

    protected Artist(Parcel in) {
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pic);
    }
}
