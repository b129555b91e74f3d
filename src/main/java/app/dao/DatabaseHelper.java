/*
 * Opens the SQLite file data.db at schema version 1. On first creation it builds the tables for
 * playlists, grouped audio and video entries, downloads and recently played items, then seeds two
 * default playlists. No upgrade steps run when the version changes.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.base.App;

/**
 * A helper to open database
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // onUpgrade is empty, so raising this version number alone changes no tables in an
        // existing file.
        super(context, "data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PLAYLIST.id is UNIQUE, which lets the seeding inserts below use insert or ignore without
        // creating duplicate default playlists.
        db.execSQL("create table if not exists PLAYLIST(id varchar(100) UNIQUE, title varchar(100), mediaType integer, orderKey integer)");
        db.execSQL("create table if not exists VIDEO_SET(groupId varchar(100), id varchar(50), title varchar(100), artist varchar(100), pic varchar(100))");
        db.execSQL("create table if not exists AUDIO_SET(groupId varchar(100), id varchar(50), title varchar(100), author varchar(100), pic varchar(100), url varchar(100), lrc varchar(100))");
        db.execSQL("create table if not exists DOWNLOAD(id varchar(50) UNIQUE, title varchar(100), author varchar(100), pic varchar(100), url varchar(100), lrc varchar(100), state integer, type integer)");
        // The RECENTLY_ tables use an autoincrement serial so rows keep their insertion order; id
        // is not unique there, so one item can appear in several rows.
        db.execSQL("create table if not exists RECENTLY_AUDIO(serial integer primary key autoincrement, id varchar(50), title varchar(100), author varchar(100), pic varchar(100), url varchar(100), lrc varchar(100), mediaType integer)");
        db.execSQL("create table if not exists RECENTLY_VIDEO(serial integer primary key autoincrement, id varchar(50), title varchar(100), author varchar(100), pic varchar(100))");
        // The default audio list gets id _audio_, mediaType 2 and orderKey 0; the video list below
        // gets _video_, mediaType 1 and orderKey 1. Titles come from string resources through
        // App.instance, so that instance must exist before the database is first created.
        db.execSQL("insert or ignore into PLAYLIST(id, title, mediaType, orderKey) values(?,?,?,?)", new String[]{
                "_audio_",
                App.instance.getString(R.string.defaultAudio),
                "2" ,
                "0"});
        db.execSQL("insert or ignore into PLAYLIST(id, title, mediaType, orderKey) values(?,?,?,?)", new String[]{
                "_video_",
                App.instance.getString(R.string.defaultVideo),
                "1" ,
                "1"});

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
