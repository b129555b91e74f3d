/*
 * Turns server JSON into app beans. parseBeanGroup walks a group's "data" array and passes each
 * element to parseBean, which reads its own "data" array into Album entries. The string-taking
 * methods parse a top-level JSON array of videos, strings or artists, and parseVideosFromArray
 * reads nested video and uploader objects from an array that is already parsed. Each method prints
 * the stack trace of any exception and returns what it built up to that point, so callers get a
 * partial or empty result instead of an error.
 */
package app.common.data;

import java.util.ArrayList;
import java.util.List;

import app.data.config.FmInfo;

import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.bean.Artist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.net.data.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * The name, desc, pic and type fields are set before the album loop. If "data" is missing,
     * optJSONArray gives null and length() throws, so the bean is returned with those fields but
     * setData is never called.
     */
    public static Bean parseBean(JSONObject jsonObject) {
        Bean holdOneBean = new Bean();
        try {
            // optString returns "" for an absent key, so a missing name becomes an empty string,
            // not null.
            holdOneBean.setZhName(jsonObject.optString("zh_name"));//中文名称
            holdOneBean.setUsName(jsonObject.optString("us_name"));//英文名称
            holdOneBean.setJpName(jsonObject.optString("jp_name"));//日文名称
            holdOneBean.setDesc(jsonObject.optString("desc"));
            holdOneBean.setPic(jsonObject.optString("pic"));
            holdOneBean.setType(jsonObject.optString("type"));
            //专辑
            JSONArray array = jsonObject.optJSONArray("data");
            List<Album> albumList = new ArrayList<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                JSONObject item = array.optJSONObject(i);
                Album album = new Album();
                album.setId(item.optString("id"));
                album.setName(item.optString("name"));
                album.setPic(item.optString("pic"));
                album.setLong_pic(item.optString("long_pic"));
                albumList.add(album);
            }
            holdOneBean.setData(albumList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holdOneBean;
    }

    /**
     * The group fields and loop behave as in parseBean, except that each element is itself parsed
     * as a Bean.
     */
    public static FmInfo parseBeanGroup(JSONObject jsonObject) {
        FmInfo holdOneGroup = new FmInfo();
        try {
            holdOneGroup.setZhName(jsonObject.optString("zh_name"));//中文名称
            holdOneGroup.setUsName(jsonObject.optString("us_name"));//英文名称
            holdOneGroup.setJpName(jsonObject.optString("jp_name"));//日文名称
            holdOneGroup.setDesc(jsonObject.optString("desc"));
            holdOneGroup.setPic(jsonObject.optString("pic"));
            holdOneGroup.setType(jsonObject.optString("type"));
            //Bean
            JSONArray array = jsonObject.optJSONArray("data");
            List<Bean> holdOneBean = new ArrayList<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                // A non-object element arrives as null; parseBean catches the resulting exception
                // itself and returns an empty Bean, so the group loop keeps going.
                JSONObject item = array.optJSONObject(i);
                holdOneBean.add(parseBean(item));
            }
            holdOneGroup.setData(holdOneBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holdOneGroup;
    }


    /**
     * Expects objects with id, title, artist and a "thumbnails" object whose "standard" string
     * becomes pic. An element without "thumbnails" throws on the pic line and ends the loop,
     * keeping only the videos before it.
     */
    public static ArrayList<Video> parseVideos(String data) {
        ArrayList<Video> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(data);
            final int size = array.length();
            for (int i = 0; i < size; i++){
                JSONObject item = array.optJSONObject(i);
                Video video = new Video();
                video.id = item.optString("id");
                video.title = item.optString("title");
                video.artist = item.optString("artist");
                video.pic = item.optJSONObject("thumbnails").optString("standard");
                list.add(video);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Non-string elements are converted by optString, so the number 5 becomes "5"; text that is
     * not a JSON array yields an empty list.
     */
    public static ArrayList<String> parseStrings(String data) {
        ArrayList<String> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(data);
            final int size = array.length();
            for (int i = 0; i < size; i++){
                list.add(array.optString(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads only name and pic from each element; a non-object element throws and ends the loop
     * with the artists gathered so far.
     */
    public static ArrayList<Artist> parseArtists(String data) {
        ArrayList<Artist> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(data);
            final int size = array.length();
            for (int i = 0; i < size; i++){
                JSONObject item = array.optJSONObject(i);
                Artist artist = new Artist();
                artist.name = item.optString("name");
                artist.pic = item.optString("pic");
                list.add(artist);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each element must hold a "video" object. The id, title and pic come from inside that object,
     * but the artist name comes from the outer element's "uploader" object.
     */
    public static ArrayList<Video> parseVideosFromArray(JSONArray array){
        ArrayList<Video> list = new ArrayList<>();

        try {
            final int size = array.length();
            for (int i = 0; i < size; i++){
                JSONObject item = array.optJSONObject(i);
                Video video = new Video();

                JSONObject items = item.optJSONObject("video");
                // Videos without an "id" are skipped. A missing "video" object throws here, and a
                // missing "uploader" throws before add; either case ends the loop, and that video
                // is lost.
                if (items.has("id")) {
                    video.id = items.optString("id");
                    video.title = items.optString("title");
                    video.pic = items.optString("thumbnail_src");
                    video.artist = item.optJSONObject("uploader").optString("username");
                    list.add(video);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
}
