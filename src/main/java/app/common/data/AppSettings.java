/*
 * Holds process-wide settings in one lazily created shared instance: a media type string that
 * starts as "1" and download and ads flags that start off. Request building reads getMediaType on
 * every call, so a later setMediaType shows up in each request built after it.
 */
package app.common.data;

public class AppSettings {

    public static AppSettings instance;
    public String mediaType = "1";
    public boolean downloadEnabled = false;
    public boolean adsEnabled = false;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance; once the instance is set, callers skip the lock.
     */
    public static AppSettings getInstance() {
        if (instance == null){
            synchronized (AppSettings.class){
                if (instance == null){
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public String getMediaType() {
        return mediaType;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}
