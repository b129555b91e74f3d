/*
 * Parcelable value holding a playlist's id, title, media type and order key, whose identity is its
 * id alone. writeToParcel and both read paths use the same field order, id, title, mediaType,
 * orderKey, and must be changed together.
 */
package net.syvitro.downloader.free.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UPlaylist implements Parcelable {

    public String id;
    public String title;
    public int mediaType;
    public int orderKey;

    public UPlaylist(){
    }

    public UPlaylist(String id, String title, int mediaType,int orderKey){
        this.id=id;
        this.title=title;
        this.mediaType=mediaType;
        this.orderKey=orderKey;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only id, so two playlists with the same id but different titles are
        // equal; id must be non-null on this object.
        if(!(obj instanceof UPlaylist)) return false;
        UPlaylist other=(UPlaylist)obj;
        return this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals; Objects.hash accepts a null id.
        return Objects.hash(id);
    }

    public static final Creator<UPlaylist> CREATOR = new Creator<UPlaylist>() {
        @Override
        public UPlaylist createFromParcel(Parcel in) {
            // Builds with the empty constructor plus readFromParcel; this reads the same fields in
            // the same order as the Parcel constructor.
            UPlaylist track = new UPlaylist();
            track.readFromParcel(in);
            return track;
        }

        @Override
        public UPlaylist[] newArray(int size) {
            return new UPlaylist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        id = in.readString();
        title = in.readString();
        mediaType = in.readInt();
        orderKey = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(mediaType);
        dest.writeInt(orderKey);
    }

    public UPlaylist(Parcel in) {
        id = in.readString();
        title = in.readString();
        mediaType = in.readInt();
        orderKey = in.readInt();
    }

    @Override
    public String toString() {
        return "UPlaylist{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", mediaType=" + mediaType +
                ", orderKey=" + orderKey +
                '}';
    }
}
