/*
 * Holds one set of home content: an FmInfo and six Bean sections, each in a public field with a
 * plain getter and setter. getInstance returns a lazily created shared instance, so code that
 * fills it through setters and code that reads it later see the same object. Nothing is loaded
 * here, and every field stays null until a caller sets it.
 */
package app.data.config;

import net.syvitro.downloader.free.music.net.data.Bean;

public class Config {

    public FmInfo fmInfo;
    public Bean banner;
    public Bean daily;
    public Bean hotTracks;
    public Bean latest;
    public Bean charts;
    public Bean playlists;

    /**
     * The shared instance is public and assignable, and the constructor is public too, so other
     * Config objects can still be created.
     */
    public static Config instance = null;

    public Config(){}
    /**
     * The outer null test skips the lock once an instance exists. The inner test stops two threads
     * that both saw null from creating two instances.
     */
    public static Config getInstance() {
        if (instance == null) {
            synchronized (Config.class) {
                if (instance == null) {
                    instance = new Config();
                }
            }
        }
        return instance;
    }

    public void setFmInfo(FmInfo fmInfo) {
        this.fmInfo = fmInfo;
    }
    public Bean getCharts() {
        return charts;
    }

    public Bean getDaily() {
        return daily;
    }

    public FmInfo getFmInfo() {
        return fmInfo;
    }

    public Bean getHotTracks() {
        return hotTracks;
    }

    public Bean getLatest() {
        return latest;
    }

    public Bean getPlaylists() {
        return playlists;
    }


    @Override
    public String toString() {
        return "Config{" +
                "fm=" + fmInfo +
                ", banner=" + banner +
                ", daily=" + daily +
                ", hotTracks=" + hotTracks +
                ", latest=" + latest +
                ", charts=" + charts +
                ", playlists=" + playlists +
                '}';
    }
    public Bean getBanner() {
        return banner;
    }

    public void setCharts(Bean charts) {
        this.charts = charts;
    }

    public void setDaily(Bean daily) {
        this.daily = daily;
    }

    public void setHotTracks(Bean hotTracks) {
        this.hotTracks = hotTracks;
    }

    public void setLatest(Bean latest) {
        this.latest = latest;
    }


    public void setBanner(Bean banner) {
        this.banner = banner;
    }

    public void setPlaylists(Bean playlists) {
        this.playlists = playlists;
    }
}
