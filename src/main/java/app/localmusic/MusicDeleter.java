/*
 * Removes a track from the MediaStore and then deletes the file at its stored path.
 */
package app.localmusic;

import android.content.Context;
import android.provider.MediaStore;

import com.android.common.player.bean.Music;

import java.io.File;

public class MusicDeleter {

    /**
     * 删除文件和媒体库
     */
    public static void deleteMusicFile(Context context, Music music){
        // The store row is deleted first; the boolean returned by File.delete is not checked.
        deleteFromMediaStore(context, music);
        File file = new File(music.url);
        file.delete();
    }

    public static void deleteFromMediaStore(Context context, Music music){
        // The row is deleted only when both the id and the path match the stored values.
        context.getContentResolver().delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + "=? and " + MediaStore.Audio.Media.DATA + "=?",
                new String[]{"" + music.id, music.url});
    }

}
