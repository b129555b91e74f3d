/*
 * Reads device audio from the MediaStore. queryLocalMusic builds Music entries sorted by title
 * key, skips rows not flagged as music, and replaces unknown or empty titles and artists with a
 * localized placeholder. queryAlbumArt looks up the art path for an album id like the one stored
 * on those entries. Both methods close their cursor in finally and return an empty result instead
 * of throwing.
 */
package app.localmusic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.common.player.bean.Music;

import java.io.File;
import java.util.ArrayList;

import net.syvitro.downloader.free.music.R;

public class LocalMusicLoader {
    public static ArrayList<Music> queryLocalMusic(Context context){
        ArrayList<Music> list = new ArrayList<>();

        Cursor cursor = null;
        try{
            // IS_MUSIC is requested only for filtering, and ALBUM_ID is stored so it can later be
            // passed to queryAlbumArt.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Media.IS_MUSIC,
                            MediaStore.Audio.Media._ID, // id
                            MediaStore.Audio.Media.DATA, // 路径
                            MediaStore.Audio.Media.DISPLAY_NAME, // 名称
                            MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Media.ARTIST,
                    }, null, null,
                    MediaStore.Audio.Media.TITLE_KEY);// sort by

            // A null cursor makes moveToNext throw; the exception is caught and an empty list is
            // returned. A failure partway through keeps the rows already added.
            while (cursor.moveToNext()){
                final int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                if (isMusic == 0) {
                    continue;
                }
                Music music = new Music();
                music.id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                music.url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                music.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                music.author = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                music.albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                // The artist check calls equals on the constants, so a null artist stays null; the
                // title check calls equals on the title itself, so a null title throws and ends
                // the scan with the rows gathered so far.
                if (music.title.equals(MediaStore.UNKNOWN_STRING) || music.title.equals("")){
                    music.title = context.getString(R.string.unknown);
                }
                if (MediaStore.UNKNOWN_STRING.equals(music.author) || "".equals(music.author)){
                    music.author = context.getString(R.string.unknown);
                }
                list.add(music);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return list;

    }


    /**
     * Appends the id to the albums content URI, so id 12 gives ".../12", and returns the first
     * row's ALBUM_ART. The result is null if that column is null, and "" when there is no row or
     * the query fails.
     */
    public static String queryAlbumArt(ContentResolver resolver, String albumId){
        String result = "";

        Cursor cursor = null;
        try {
            final Uri ALBUM_ART_URI = Uri.parse(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI.toString() + File.separator + albumId);
            cursor = resolver.query(ALBUM_ART_URI, new String[] { MediaStore.Audio.AlbumColumns.ALBUM_ART }, null, null, null);

            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }

        } catch (Exception e) {
            // no album art available, the empty result is returned
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return result;
    }
}
