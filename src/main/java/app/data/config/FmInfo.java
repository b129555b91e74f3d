/*
 * Plain data holder for one FM entry: three name strings, a description, a picture string, a type
 * and a list of Bean items, all public fields with setters. toString prints every field and nests
 * the list's own toString.
 */
package app.data.config;

import java.util.List;

import net.syvitro.downloader.free.music.net.data.Bean;

public class FmInfo {

    public String zhName;
    public String usName;
    public String jpName;
    public String desc;
    public String pic;
    public String type;
    /**
     * Items of this entry. The field is null until setData is called, and getData returns the
     * stored list reference itself.
     */
    public List<Bean> data;


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJpName(String jpName) {
        this.jpName = jpName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsName(String usName) {
        this.usName = usName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }


    @Override
    public String toString() {
        return "FM{" +
                "zh_name='" + zhName + '\'' +
                ", us_name='" + usName + '\'' +
                ", jp_name='" + jpName + '\'' +
                ", desc='" + desc + '\'' +
                ", pic='" + pic + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> data) {
        this.data = data;
    }

}
