/*
 * Holds one entry's name in Chinese, Japanese and US forms, along with a description, a picture
 * string, a type string and a list of Album items, and carries them across Android Parcels.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order, and
 * getName picks one of the three names from the device's default locale.
 */
package net.syvitro.downloader.free.music.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.config.BeanCreator;

import java.util.List;
import java.util.Locale;

import net.syvitro.downloader.free.music.bean.Album;

public class Bean implements Parcelable {
    public String zhName;
    public String jpName;
    public String usName;
    public String desc;
    public String pic;
    public String type;
    public List<Album> data;

    public static final Creator<Bean> CREATOR = new BeanCreator();

    public Bean() {
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJpName() {
        return jpName;
    }

    /**
     * Chooses the name by the default locale's language code. A code starting with zh picks zhName
     * and one starting with ja picks jpName; anything else, for example en or fr, falls back to
     * usName. Any exception yields an empty string. A name left unset for the chosen language is
     * returned as null rather than replaced by another language.
     */
    public String getName() {
        try {
            String language = Locale.getDefault().getLanguage().toLowerCase();

            if (language.startsWith("zh")) {
                return getZhName();
            } else if (language.startsWith("ja")) {
                return getJpName();
            } else {
                return getUsName();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public String getUsName() {
        return usName;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    @Override
    public String toString() {
        return "Bean{" +
                "zh_name='" + zhName + '\'' +
                ", us_name='" + usName + '\'' +
                ", jp_name='" + jpName + '\'' +
                ", desc='" + desc + '\'' +
                ", pic='" + pic + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written in the order zh, us, jp, not the field declaration order. The
        // Parcel constructor reads them back in this exact sequence, so reordering either side
        // shifts every later value into the wrong field.
        dest.writeString(this.zhName);
        dest.writeString(this.usName);
        dest.writeString(this.jpName);
        dest.writeString(this.desc);
        dest.writeString(this.pic);
        dest.writeString(this.type);
        // The list goes last, as a typed list, so the constructor can rebuild it with
        // Album.CREATOR after all six strings.
        dest.writeTypedList(this.data);
    }

    public Bean(Parcel in) {
        this.zhName = in.readString();
        this.usName = in.readString();
        this.jpName = in.readString();
        this.desc = in.readString();
        this.pic = in.readString();
        this.type = in.readString();
        this.data = in.createTypedArrayList(Album.CREATOR);
    }

    public List<Album> getData() {
        return data;
    }

    public void setJpName(String jpName) {
        this.jpName = jpName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsName(String usName) {
        this.usName = usName;
    }

    public void setData(List<Album> data) {
        this.data = data;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
