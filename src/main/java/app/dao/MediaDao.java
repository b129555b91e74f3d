/*
 * Stores and reads playlists, playlist members, downloads and recently played items in SQLite,
 * mapping rows to UPlaylist, Music, Video and DownloadBean objects. Callers reach one shared
 * instance through getInstance. That instance holds a single DatabaseHelper, made on the first
 * getHelper call and reused by every query. Read methods open a cursor, copy rows into beans and
 * close the cursor in finally; exceptions are printed and an empty list, 0, false or null is
 * returned instead. A download is inserted with state 0 and becomes visible to getDownloadedMusic
 * and getDownloadedVideos only after updateDownloadUrl sets state 1 for its url.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.common.player.bean.Music;

import app.util.AppUtils;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.download.DownloadBean;

public final class MediaDao {
	/**
	 * Shared instance, created on the first getInstance call and returned unchanged afterwards.
	 */
	public static MediaDao instance;
	public static MediaDao getInstance() {
		if (instance == null) {
			synchronized (MediaDao.class) {
				// The second null check inside the lock keeps two threads that both passed the
				// first check from each creating an instance.
				if (instance == null) {
					instance = new MediaDao();
				}
			}
		}
		return instance;
	}

	/**
	 * Built from whichever Context reaches getHelper first; Contexts passed on later calls are
	 * ignored for creating the helper.
	 */
	public DatabaseHelper dbHelper = null;
	public DatabaseHelper getHelper(Context context) {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(context);
		}
		return dbHelper;
	}

	/**
	 * 获取播放列表
	 *
	 * @param includeSystem 是否包含系统列表
	 */
	public ArrayList<UPlaylist> getPlaylists(Context context, boolean includeSystem) {

		ArrayList<UPlaylist> result = new ArrayList<UPlaylist>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Highest orderKey comes first, so the newest playlist from addPlaylist, which gets
			// the largest key, heads the list.
			cursor = db.rawQuery("select * from PLAYLIST order by orderKey DESC", null);

			while (cursor.moveToNext()) {
				UPlaylist one = new UPlaylist();
				one.id = cursor.getString(cursor.getColumnIndex("id"));
				// Built-in lists are recognised only by the ids "_audio_" and "_video_". With
				// includeSystem false they are skipped before their other columns are read, so
				// result holds user lists only.
				if (!includeSystem && (one.id.equals("_audio_") || one.id.equals("_video_"))) {
					continue;
				}
				one.title = cursor.getString(cursor.getColumnIndex("title"));
				one.mediaType = cursor.getInt(cursor.getColumnIndex("mediaType"));
				one.orderKey = cursor.getInt(cursor.getColumnIndex("orderKey"));

				result.add(one);
			}
		} catch (Exception e) {
			// On failure, the playlists read before the error are still returned.
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}

	public ArrayList<UPlaylist> getPlaylistsByType(Context context, boolean includeSystem, int mediaType) {
		ArrayList<UPlaylist> result = new ArrayList<UPlaylist>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// The int is bound as a string argument, e.g. 1 becomes "1"; the same system-list
			// filtering as getPlaylists applies.
			cursor = db.rawQuery("select * from PLAYLIST where mediaType=? order by orderKey DESC", new String[] { mediaType + "" });


			while (cursor.moveToNext()) {
				UPlaylist one = new UPlaylist();
				one.id = cursor.getString(cursor.getColumnIndex("id"));
				if (!includeSystem && (one.id.equals("_audio_") || one.id.equals("_video_"))) {
					continue;
				}
				one.title = cursor.getString(cursor.getColumnIndex("title"));
				one.mediaType = cursor.getInt(cursor.getColumnIndex("mediaType"));
				one.orderKey = cursor.getInt(cursor.getColumnIndex("orderKey"));

				result.add(one);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * 新增播放列表
	 */
	public UPlaylist addPlaylist(Context context, String title, int mediaType) {

		// A fresh random key is the primary identifier used by deletePlaylist and
		// updatePlaylistOrder.
		String id = AppUtils.randomKey();
		// The new key equals the current row count. If existing keys run 0,1,2 the new one is 3,
		// which places it first in the DESC ordering.
		int orderKey = countPlaylists(context);
		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		// With insert or ignore, a constraint conflict skips the row silently. The returned object
		// is built from the arguments either way, so it does not prove a row was written.
		db.execSQL("insert or ignore into PLAYLIST(id, title, mediaType, orderKey) values (?,?,?,?)",
				new String[] { id, title, mediaType + "", orderKey + "" });
		return new UPlaylist(id, title, mediaType, orderKey);
	}
	
	/**
	 * 播放列表数量
	 */
	public int countPlaylists(Context context) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			cursor = db.rawQuery("select id from PLAYLIST", null);
			// Only the number of rows matters, which is why just the id column is selected; 0 is
			// also the result when the query throws.
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return 0;
	}
	
	/**
	 * 删除播放列表
	 */
	public void deletePlaylist(Context context, UPlaylist playlist) {

		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		// The playlist row goes first; the three statements after it keep the order keys and
		// member tables consistent.
		db.execSQL("delete from PLAYLIST where id=?", new String[] { playlist.id });
		// Closes the gap left by the removed key. With keys 0..4 and key 2 deleted, keys 3 and 4
		// become 2 and 3, so addPlaylist's count-based key stays next in line.
		db.execSQL("update PLAYLIST set orderKey = orderKey - 1 where orderKey > ?", new String[] { playlist.orderKey + "" });
		// Members are removed from both the video and audio tables whatever the playlist's
		// mediaType.
		db.execSQL("delete from VIDEO_SET where groupId=?", new String[] { playlist.id });
		db.execSQL("delete from AUDIO_SET where groupId=?", new String[] { playlist.id });
	}
	
	/**
	 * 更新播放列表顺序
	 */
	public void updatePlaylistOrder(Context context, UPlaylist playlist) {
		// Only this row's key is written. A caller moving a playlist must also update every other
		// playlist whose position shifts, or two rows can share a key.
		getHelper(context).getWritableDatabase().execSQL("update PLAYLIST set orderKey = ? where id = ?", new String[] { "" + playlist.orderKey, playlist.id });
	}
	
	/**
	 * 添加歌曲到播放列表
	 */
	public boolean addMusicToSet(Context context, String playlist, Music music) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Looks up an existing (groupId, id) pair so a repeat add returns false without
			// inserting.
			cursor = db.rawQuery("select * from AUDIO_SET where groupId=? and id=?", new String[] { playlist, music.id });
			if (cursor.getCount() > 0) {
				return false;
			}
			db.execSQL("insert or ignore into AUDIO_SET(groupId, id, title, author, pic, url, lrc) values(?,?,?,?,?,?,?)",
							new String[] { playlist, music.id + "", music.title, music.author, music.pic, music.url, music.lrc});
			// True means the pre-check found no matching row and the insert ran without throwing.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		// Reached only when an exception was caught.
		return false;
	}

	/**
	 * 删除音乐列表中的某个歌曲
	 */
	public void deleteAudioSetItem(Context context, String musicId, String groupId) {
		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		db.execSQL("delete from AUDIO_SET where groupId=? and id=?", new String[] { groupId, musicId });
	}
	
	/**
	 * 播放列表歌曲数量
	 */
	public int countAudioSet(Context context, String playlist) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Number of member rows for this playlist id, or 0 when the query fails.
			cursor = db.rawQuery("select id from AUDIO_SET where groupId=?", new String[] { playlist });
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return 0;
	}
	
	/**
	 * 播放列表歌曲封面
	 */
	public String getAudioSetPic(Context context, String playlist) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// With no order by, the row that supplies the cover picture is whichever one SQLite
			// returns first. An empty playlist gives null.
			cursor = db.rawQuery("select pic from AUDIO_SET where groupId=? limit 1", new String[] { playlist });
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("pic"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 歌曲是否在列表中
	 */
	public boolean hasMusicInSet(Context context, String playlist, String musicId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Any matching row counts. A query error is reported as false, which looks the same as
			// "not present".
			cursor = db.rawQuery("select * from AUDIO_SET where groupId=? and id=?", new String[] { playlist, musicId });
			int count = cursor.getCount();
			return count > 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 获取歌曲列表
	 */
	public ArrayList<Music> getAudioSet(Context context, String listId) {

		ArrayList<Music> list = new ArrayList<Music>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Rows come back in no defined order; each row becomes one Music with all six columns
			// copied.
			cursor = db.rawQuery("select * from AUDIO_SET where groupId=?", new String[] { listId });
			while (cursor.moveToNext()) {
				Music music = new Music();
				music.id = cursor.getString(cursor.getColumnIndex("id"));
				music.title = cursor.getString(cursor.getColumnIndex("title"));
				music.author = cursor.getString(cursor.getColumnIndex("author"));
				music.pic = cursor.getString(cursor.getColumnIndex("pic"));
				music.url = cursor.getString(cursor.getColumnIndex("url"));
				music.lrc = cursor.getString(cursor.getColumnIndex("lrc"));
				list.add(music);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	// /////////////////////////////////////////////////////////////////////////////////////////
	// 视频列表
	// /////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 添加视频到播放列表
	 */
	public boolean addVideoToSet(Context context, String playlist, Video video) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Same duplicate rule as addMusicToSet: an existing (groupId, id) pair makes the
			// method return false.
			cursor = db.rawQuery("select * from VIDEO_SET where groupId=? and id=?", new String[] { playlist, video.id });
			if (cursor.getCount() > 0) {
				return false;
			}
			// Only id, title, artist and pic are stored for a video, so getVideoSet can rebuild
			// just those fields.
			db.execSQL("insert or ignore into VIDEO_SET(groupId, id, title, artist, pic) values (?,?,?,?,?)",
							new String[] { playlist, video.id, video.title, video.artist, video.pic });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * 删除Video列表中的某个视频
	 */
	public void deleteVideoSetItem(Context context, String videoId, String groupId) {
		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		// Removes the video from the given playlist only; the same id stays in other playlists.
		db.execSQL("delete from VIDEO_SET where groupId=? and id=?", new String[] { groupId, videoId });
	}
	
	/**
	 * 播放列表视频数量
	 */
	public int countVideoSet(Context context, String playlist) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			cursor = db.rawQuery("select id from VIDEO_SET where groupId=?", new String[] { playlist });
			return cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return 0;
	}
	
	/**
	 * 播放列表视频封面
	 */
	public String getVideoSetPic(Context context, String playlist) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Cover for a video playlist taken from one member row; null when the playlist has no
			// videos or the query fails.
			cursor = db.rawQuery("select pic from VIDEO_SET where groupId=? limit 1", new String[] { playlist });
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("pic"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 视频是否在列表中
	 */
	public boolean hasVideoInSet(Context context, String playlist, String videoId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Membership test mirroring hasMusicInSet, against VIDEO_SET.
			cursor = db.rawQuery("select * from VIDEO_SET where groupId=? and id=?", new String[] { playlist, videoId });
			int count = cursor.getCount();
			return count > 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 获取Videos列表
	 */
	public ArrayList<Video> getVideoSet(Context context, String groupId) {

		ArrayList<Video> list = new ArrayList<Video>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Each row becomes a Video with id, title, artist and pic; other Video fields keep
			// their defaults.
			cursor = db.rawQuery("select * from VIDEO_SET where groupId=?", new String[] { groupId });
			while (cursor.moveToNext()) {
				Video video = new Video();
				video.id = cursor.getString(cursor.getColumnIndex("id"));
				video.title = cursor.getString(cursor.getColumnIndex("title"));
				video.artist = cursor.getString(cursor.getColumnIndex("artist"));
				video.pic = cursor.getString(cursor.getColumnIndex("pic"));
				list.add(video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// 下载列表
	// /////////////////////////////////////////////////////////////////////////////////////////
	

	/**
	 * 添加下载任务
	 */
	public void addDownload(Context context, DownloadBean bean) {

		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		// New downloads are stored with state "0" and an empty lrc. The url column keeps the
		// remote address until updateDownloadUrl replaces it with a local path.
		db.execSQL("insert or ignore into DOWNLOAD(id, title, author, pic, url, lrc, state, type) values(?,?,?,?,?,?,?,?)",
				new String[] { bean.id + "", bean.title, bean.author, bean.pic, bean.url, "", "0", bean.type + "" });

	}
	
	/**
	 * 获取下载列表
	 */
	public ArrayList<DownloadBean> getDownloadsByType(Context context, int type) {
		ArrayList<DownloadBean> list = new ArrayList<DownloadBean>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getReadableDatabase();
			// Only pending rows (state 0) of the requested type are returned, so finished
			// downloads drop out of this list.
			cursor = db.rawQuery("select * from DOWNLOAD where state = ? and type = ?", new String[] { "0", type + "" });
			while (cursor.moveToNext()) {
				DownloadBean downloadBean = new DownloadBean();
				downloadBean.id = cursor.getInt(cursor.getColumnIndex("id"));
				downloadBean.type = cursor.getInt(cursor.getColumnIndex("type"));
				downloadBean.author = cursor.getString(cursor.getColumnIndex("author"));
				downloadBean.pic = cursor.getString(cursor.getColumnIndex("pic"));
				downloadBean.title = cursor.getString(cursor.getColumnIndex("title"));
				downloadBean.url = cursor.getString(cursor.getColumnIndex("url"));
				list.add(downloadBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 获取已下载音乐
	 */
	public ArrayList<Music> getDownloadedMusic(Context context) {
		ArrayList<Music> list = new ArrayList<Music>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Finished rows (state 1) with type 2 are read as music. Their url column holds the
			// path written by updateDownloadUrl, and lrc is left null.
			cursor = db.rawQuery("select * from DOWNLOAD where state = ? and type = ?", new String[] { "1", "2" });
			while (cursor.moveToNext()) {
				Music music = new Music();
				music.id = cursor.getString(cursor.getColumnIndex("id"));
				music.title = cursor.getString(cursor.getColumnIndex("title"));
				music.author = cursor.getString(cursor.getColumnIndex("author"));
				music.pic = cursor.getString(cursor.getColumnIndex("pic"));
				music.url = cursor.getString(cursor.getColumnIndex("url"));
				music.lrc = null;
				list.add(music);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 获取已下载视频
	 */
	public ArrayList<Video> getDownloadedVideos(Context context) {
		ArrayList<Video> list = new ArrayList<Video>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getReadableDatabase();
			// Finished rows with type 1 are read as videos. The stored url becomes video.path, and
			// downloaded is set so callers can tell it is a local copy.
			cursor = db.rawQuery("select * from DOWNLOAD where state = ? and type = ?", new String[] { "1", "1" });
			while (cursor.moveToNext()) {
				Video video = new Video();
				video.id = cursor.getString(cursor.getColumnIndex("id"));
				video.title = cursor.getString(cursor.getColumnIndex("title"));
				video.artist = cursor.getString(cursor.getColumnIndex("author"));
				video.pic = cursor.getString(cursor.getColumnIndex("pic"));
				video.downloaded = true;
				video.path = cursor.getString(cursor.getColumnIndex("url"));
				list.add(video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 更新下载信息
	 */
	public void updateDownloadUrl(Context context, String url, String path) {
		// Order matters: state is set first, while rows still match on the remote url. If the url
		// were replaced first, this update would match nothing and the download would stay
		// pending.
		getHelper(context).getWritableDatabase().execSQL("update DOWNLOAD set state=? where url = ?", new String[] { "1", url });
		// Every row with that url gets the path, e.g. url "u" with path "p" ends as state 1, url
		// "p".
		getHelper(context).getWritableDatabase().execSQL("update DOWNLOAD set url=? where url=?", new String[] { path, url });
	}
	// /////////////////////////////////////////////////////////////////////////////////////////
	// 最近列表
	// /////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 添加最近播放音乐
	 */
	public void addRecentMusic(Context context, Music music) {

		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		Cursor cursor = null;
		try {
			// An existing row for this id is deleted first, so the insert below leaves exactly one
			// entry per id.
			cursor = db.rawQuery("select * from RECENTLY_AUDIO where id=?", new String[] { music.id });
			if (cursor.getCount() > 0) {
				db.execSQL("delete from RECENTLY_AUDIO  where id=?", new String[] { music.id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

		// The insert runs even if the lookup or delete above failed; its own failure is only
		// printed.
		try {
			db.execSQL("insert into RECENTLY_AUDIO(id, title, author, pic, url, lrc) values(?,?,?,?,?,?)", new String[] {
					music.id, music.title, music.author, music.pic, music.url, music.lrc });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取回听音乐（最多100条，更早的记录会被删除）
	 */
	public ArrayList<Music> getRecentMusic(Context context) {

		ArrayList<Music> list = new ArrayList<Music>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Newest first by serial. Reading also trims the table, so this getter writes as well.
			cursor = db.rawQuery("select * from RECENTLY_AUDIO order by serial DESC", null);
			// On an empty table the cursor has no row, and the first getString throws. The catch
			// then returns an empty list and skips the delete.
			cursor.moveToFirst();
			int serial = 0;
			// Reads at most 100 rows, stopping early when moveToNext reports no further row.
			for (int i = 0; i < 100; i++) {
				Music music = new Music();
				music.id = cursor.getString(cursor.getColumnIndex("id"));
				music.title = cursor.getString(cursor.getColumnIndex("title"));
				music.author = cursor.getString(cursor.getColumnIndex("author"));
				music.pic = cursor.getString(cursor.getColumnIndex("pic"));
				music.url = cursor.getString(cursor.getColumnIndex("url"));
				music.lrc = cursor.getString(cursor.getColumnIndex("lrc"));
				list.add(music);
				// Ends as the serial of the last row read, the smallest of those kept.
				serial = cursor.getInt(cursor.getColumnIndex("serial"));
				if (!cursor.moveToNext()) {
					break;
				}
			}
			// Drops everything older than the kept rows. With serials 1..150, rows 150 down to 51
			// are read, serial is 51, and rows 1..50 are deleted. With 30 rows nothing is removed.
			db.execSQL("delete from RECENTLY_AUDIO where serial<?", new String[] { serial + "" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * 添加最近播放视频
	 */
	public void addRecentVideo(Context context, Video video) {

		SQLiteDatabase db = getHelper(context).getWritableDatabase();
		Cursor cursor = null;
		try {
			// Same delete-then-insert scheme as addRecentMusic, so each video id appears once.
			cursor = db.rawQuery("select * from RECENTLY_VIDEO where id=?", new String[] { video.id });
			if (cursor.getCount() > 0) {
				db.execSQL("delete from RECENTLY_VIDEO  where id=?", new String[] { video.id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		try {
			// video.artist is written into the author column, which getRecentVideos reads back
			// into artist.
			db.execSQL("insert into RECENTLY_VIDEO(id, title, author, pic) values(?,?,?,?)", new String[] { video.id,
					video.title, video.artist, video.pic });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取回听Video（最多100条，更早的记录会被删除）
	 */
	public ArrayList<Video> getRecentVideos(Context context) {

		ArrayList<Video> list = new ArrayList<Video>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			// Same 100-row window and trimming as getRecentMusic, applied to RECENTLY_VIDEO.
			cursor = db.rawQuery("select * from RECENTLY_VIDEO order by serial DESC", null);
			cursor.moveToFirst();
			int serial = 0;
			for (int i = 0; i < 100; i++) {
				Video video = new Video();
				video.id = cursor.getString(cursor.getColumnIndex("id"));
				video.title = cursor.getString(cursor.getColumnIndex("title"));
				// The author column is mapped back to artist, matching how addRecentVideo stored
				// it.
				video.artist = cursor.getString(cursor.getColumnIndex("author"));
				video.pic = cursor.getString(cursor.getColumnIndex("pic"));
				list.add(video);
				serial = cursor.getInt(cursor.getColumnIndex("serial"));
				if (!cursor.moveToNext()) {
					break;
				}
			}
			// Rows with a smaller serial than the last one read are deleted, so only the returned
			// videos remain.
			db.execSQL("delete from RECENTLY_VIDEO where serial<?", new String[] { serial + "" });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
}
