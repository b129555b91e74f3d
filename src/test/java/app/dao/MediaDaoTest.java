/*
 * Robolectric tests of MediaDao's storage: playlists and their order keys, members of sets,
 * recently played music, and downloads. setUp clears the static instance so each test builds its
 * DAO afresh. The expected counts assume each test starts with only the two system playlists. Sets
 * are named by id strings such as "_audio_" and "_video_", and user playlists by their generated
 * ids.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.UPlaylist;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.download.DownloadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaDaoTest {
    private Context context;
    private MediaDao dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MediaDao.instance = null;
        dao = MediaDao.getInstance();
    }

    /**
     * Title and picture are built from the id, so id "1" gives pic "p1", which makes
     * getAudioSetPic's result traceable.
     */
    private static Music music(String id) {
        Music music = new Music();
        music.id = id;
        music.title = "t" + id;
        music.pic = "p" + id;
        return music;
    }

    @Test
    public void playlistsKeepTheirOrderKeysThroughAddAndDelete() {
        // Passing true includes the two system playlists, and passing false lists only user
        // playlists, of which there are none yet.
        assertEquals(2, dao.getPlaylists(context, true).size());
        assertEquals(0, dao.getPlaylists(context, false).size());
        // The third argument is the playlist type that getPlaylistsByType filters on. Order keys
        // follow creation order whatever the type: a gets 2 and b gets 3.
        UPlaylist a = dao.addPlaylist(context, "a", 2);
        UPlaylist b = dao.addPlaylist(context, "b", 1);
        assertEquals(2, a.orderKey);
        assertEquals(3, b.orderKey);
        // b was created later but comes first, so user playlists are listed by descending order
        // key.
        assertEquals("b", dao.getPlaylists(context, false).get(0).title);
        assertEquals(1, dao.getPlaylistsByType(context, false, 2).size());
        // Gives the playlist one member, so the next check shows that deleting a playlist also
        // empties its set.
        dao.addMusicToSet(context, a.id, music("1"));
        dao.deletePlaylist(context, a);
        assertEquals(0, dao.countAudioSet(context, a.id));
        // Deleting a closes the gap in keys: b moves from 3 to 2, and the next new playlist gets 3
        // again.
        assertEquals(2, dao.getPlaylists(context, false).get(0).orderKey);
        assertEquals(3, dao.addPlaylist(context, "c", 2).orderKey);
    }

    @Test
    public void membersAreAddedOnceCountedAndRemoved() {
        // Members are keyed by id, so adding the same id a second time returns false and the count
        // does not grow.
        assertTrue(dao.addMusicToSet(context, "_audio_", music("1")));
        assertFalse(dao.addMusicToSet(context, "_audio_", music("1")));
        dao.addMusicToSet(context, "_audio_", music("2"));
        assertEquals(2, dao.countAudioSet(context, "_audio_"));
        // With members 1 and 2, the set's picture is member 1's, "p1".
        assertEquals("p1", dao.getAudioSetPic(context, "_audio_"));
        dao.deleteAudioSetItem(context, "1", "_audio_");
        assertFalse(dao.hasMusicInSet(context, "_audio_", "1"));
        Video video = new Video();
        video.id = "v";
        video.title = "video";
        // Videos are keyed by id in the same way, in a set of their own.
        assertTrue(dao.addVideoToSet(context, "_video_", video));
        assertFalse(dao.addVideoToSet(context, "_video_", video));
        assertTrue(dao.hasVideoInSet(context, "_video_", "v"));
        assertEquals("video", dao.getVideoSet(context, "_video_").get(0).title);
    }

    @Test
    public void recentsMoveAReplayedItemToTheFront() {
        // Adding 1, 2, 1 gives [1, 2]: replaying an item moves it to the front instead of adding a
        // second entry.
        dao.addRecentMusic(context, music("1"));
        dao.addRecentMusic(context, music("2"));
        dao.addRecentMusic(context, music("1"));
        ArrayList<Music> recent = dao.getRecentMusic(context);
        assertEquals(2, recent.size());
        assertEquals("1", recent.get(0).id);
    }

    @Test
    public void aFinishedDownloadLeavesThePendingListWithItsLocalPath() {
        DownloadBean bean = new DownloadBean();
        bean.id = 5;
        bean.type = 1;
        bean.title = "clip";
        bean.author = "artist";
        bean.url = "http://media/clip.mp4";
        // Stored as pending under type 1. The artist is read back from the author field.
        dao.addDownload(context, bean);
        assertEquals("artist", dao.getDownloadsByType(context, 1).get(0).author);
        assertEquals(0, dao.getDownloadsByType(context, 2).size());
        // Matched by remote url and given a local path. After this the item is no longer pending
        // under type 1 and appears among the downloaded videos, with author mapped to artist.
        dao.updateDownloadUrl(context, bean.url, "/sdcard/clip.mp4");
        assertEquals(0, dao.getDownloadsByType(context, 1).size());
        Video done = dao.getDownloadedVideos(context).get(0);
        assertEquals("/sdcard/clip.mp4", done.path);
        assertEquals("artist", done.artist);
    }
}
