/*
 * Mutable holder with public fields only. It is neither Parcelable nor Serializable, so it cannot
 * go into an Intent extra the way Album does.
 */
package net.syvitro.downloader.free.music.bean;

/** A video (or a song played as a video): id, title, artist, cover; a downloaded one has its file. */
public class Video {
    public String id;
    public String title;
    public String artist;
    public String pic;
    public boolean downloaded;
    public String path;
}
