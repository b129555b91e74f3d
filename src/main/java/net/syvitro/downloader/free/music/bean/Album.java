/*
 * A Parcelable with four strings, so an album can travel in an Intent extra. The Parcel
 * constructor must read id, name, pic and long_pic in the same order writeToParcel writes them, or
 * the values land in the wrong fields.
 */
package net.syvitro.downloader.free.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An album or playlist of the catalogue. */
public class Album implements Parcelable {
    private String id;
    private String name;
    private String pic;
    /**
     * long_pic has a setter but no getter; it is still carried through every parcel.
     */
    private String long_pic;

    public Album() {
    }

    protected Album(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.long_pic = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an Album from a Parcel; newArray
     * serves array extras.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.long_pic);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLong_pic(String long_pic) {
        this.long_pic = long_pic;
    }
}
