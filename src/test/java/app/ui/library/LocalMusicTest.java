/*
 * Checks the local music screen against a ContentProvider registered under the MediaStore
 * authority, whose in-memory SQLite audio table holds the rows that song() inserts. Each test
 * inserts its rows first, then opens the screen from a new Music tab through openScreen(), which
 * waits until the screen has made its adapter. The tests drive playback, the row menu and edit
 * mode, then check MediaDao sets, the files on disk and the rows left in the provider. The tab,
 * row and dialog helpers come from LibraryTabTest.
 */
package app.ui.library;

import static app.ui.library.LibraryTabTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.view.View;

import com.android.common.player.audio.AudioStack;
import com.android.common.player.bean.Music;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.player.control.DelegatingPlayerControl;
import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/** The local music screen as the Music tab opens it, over music files put into the MediaStore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalMusicTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tests can count the rows left in the provider's table after a delete.
     */
    Store store;

    /** The device's MediaStore: its external audio table, in SQLite. */
    public static class Store extends ContentProvider {
        /**
         * An in-memory database (null path), new for each provider instance. Its table has only
         * the columns that song() fills.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table audio(_id integer primary key, is_music int, _data text,"
                    + " _display_name text, album_id text, artist text, title_key text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Only the external audio URI is answered; any other URI gets null instead of a
            // cursor.
            return uri.equals(Media.EXTERNAL_CONTENT_URI) ? db.query("audio", columns, where, args, null, null, order) : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id becomes the last path segment of the returned URI, and song() parses
            // it back. A failed insert yields -1 and so an id of -1.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return db.delete("audio", where, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void fresh() {
        MediaDao.instance = null;
        AppSettings.instance = null;
        DelegatingPlayerControl.getInstance().setTarget(null);
        // Registering the provider under the MediaStore authority sends the app's media queries to
        // a new Store in every test.
        store = Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
    }

    /** A playable file on the device, scanned into the MediaStore. */
    Music song(String name, String artist, int isMusic) throws Exception {
        // An empty name still needs a file, so the track is made as "noname" while the row keeps
        // the empty display name.
        Music file = new AudioStack().track(name.isEmpty() ? "noname" : name, 10000);
        ContentValues row = new ContentValues();
        row.put(Media.IS_MUSIC, isMusic);
        row.put(Media.DATA, file.url);
        row.put(Media.DISPLAY_NAME, name);
        row.put(Media.ARTIST, artist);
        row.put(Media.ALBUM_ID, "1");
        // The title key mirrors the name; in the listing test, the empty name comes before
        // "b.mp3".
        row.put(Media.TITLE_KEY, name);
        // Ids are the provider's row ids as strings, 1, 2, 3 in insert order. The literal "1" and
        // "3" in later tests depend on this.
        file.id = "" + ContentUris.parseId(app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row));
        return file;
    }

    LocalMusicActivity openScreen(LibraryFragment tab) {
        click(tab.rootView, R.id.localMusic);
        LocalMusicActivity screen = open(LocalMusicActivity.class);
        // Waits until the adapter exists; by then the loading view must already be hidden.
        AudioStack.await(() -> screen.adapter != null);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        return screen;
    }

    String rowText(LocalMusicActivity screen, int position) {
        View row = row(screen.recyclerView, position);
        // Joins the title and subtitle with " / ", for example "b.mp3 / Bob".
        return text(row, R.id.title) + " / " + text(row, R.id.subtitle);
    }

    @Test
    public void listsTheDevicesMusicWithUnknownForEmptyNames() throws Exception {
        song("b.mp3", "Bob", 1);
        song("", "<unknown>", 1);
        song("ring.ogg", "Phone", 0);
        LocalMusicActivity screen = openScreen(openTab());
        // The row with is_music 0 is left out, which leaves 2 rows. Both the empty name and the
        // "<unknown>" artist show as "unknown".
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("unknown / unknown", rowText(screen, 0));
        assertEquals("b.mp3 / Bob", rowText(screen, 1));
    }

    @Test
    public void aRowPlaysTheListFromThereAndTheRoundButtonAtRandom() throws Exception {
        AudioStack stack = new AudioStack().start();
        try {
            song("a", "A", 1);
            Music b = song("b", "B", 1);
            LocalMusicActivity screen = openScreen(openTab());
            // Row 1 is b, so playback starts from there.
            row(screen.recyclerView, 1).performClick();
            AudioStack.await(() -> stack.music != null && b.id.equals(stack.music.id));
            click(screen.getWindow().getDecorView(), R.id.floatButton);
            AudioStack.await(() -> "_music_mode_random_".equals(stack.player.get().playMode)
                    && stack.player.get().player.isPlaying());
        } finally {
            stack.stop();
        }
    }

    @Test
    public void theRowMenuAddsOneSongToAPlaylistOrMakesANewOne() throws Exception {
        song("a", "A", 1);
        Music b = song("b", "B", 1);
        UPlaylist mix = dao().addPlaylist(app, "Mix", 2);
        LibraryFragment tab = openTab();
        LocalMusicActivity screen = openScreen(tab);
        click(row(screen.recyclerView, 1), R.id.more);
        // Local songs offer no collect option in the row menu.
        assertEquals(View.GONE, dialog().findViewById(R.id.collect).getVisibility());
        click(dialog(), R.id.addToPlaylist);
        pick("Mix");
        assertTrue(dao().hasMusicInSet(app, mix.id, b.id));
        // Only b was added; a, whose id is "1", is not in Mix.
        assertFalse(dao().hasMusicInSet(app, mix.id, "1"));

        click(row(screen.recyclerView, 0), R.id.more);
        click(dialog(), R.id.addToPlaylist);
        // The picker's create button opens the name dialog, and the new playlist shows on top of
        // the tab.
        click(dialog(), R.id.layoutCreate);
        name("New");
        assertEquals(Arrays.asList("New", "Mix"), titles(tab));
    }

    @Test
    public void editModeSelectsAddsAndDeletesAndBackLeavesIt() throws Exception {
        Music a = song("a", "A", 1);
        Music b = song("b", "B", 1);
        song("c", "C", 1);
        UPlaylist mix = dao().addPlaylist(app, "Mix", 2);
        LocalMusicActivity screen = openScreen(openTab());
        View top = screen.getWindow().getDecorView();
        click(top, R.id.edit);
        assertEquals(View.VISIBLE, screen.layoutManagerView.getVisibility());
        // While editing, taps select rows instead of playing them.
        row(screen.recyclerView, 0).performClick();
        row(screen.recyclerView, 1).performClick();
        assertEquals(2, screen.adapter.getSelectedMusics().size());
        assertTrue(row(screen.recyclerView, 1).findViewById(R.id.circle).isSelected());
        // With 2 of 3 selected, the toggle offers Select all. Tapping it selects all 3 and flips
        // the label to Select none; tapping again clears the selection.
        assertEquals("Select all", screen.selectStateView.getText().toString());
        click(top, R.id.selectState);
        assertEquals(3, screen.adapter.getSelectedMusics().size());
        assertEquals("Select none", screen.selectStateView.getText().toString());
        click(top, R.id.selectState);
        assertEquals(0, screen.adapter.getSelectedMusics().size());
        row(screen.recyclerView, 0).performClick();
        row(screen.recyclerView, 1).performClick();
        click(top, R.id.addToSonglist);
        pick("Mix");
        // Adding the selected a and b to Mix leaves c (id "3") out and ends edit mode.
        assertTrue(dao().hasMusicInSet(app, mix.id, a.id) && dao().hasMusicInSet(app, mix.id, b.id));
        assertFalse(dao().hasMusicInSet(app, mix.id, "3"));
        assertEquals(View.GONE, screen.layoutManagerView.getVisibility());

        click(top, R.id.edit);
        row(screen.recyclerView, 0).performClick();
        row(screen.recyclerView, 1).performClick();
        // Deleting a and b removes their files and their provider rows, leaving only c.
        click(top, R.id.delete);
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("c / C", rowText(screen, 0));
        assertFalse(new File(a.url).exists() || new File(b.url).exists());
        assertEquals(1, DatabaseUtils.queryNumEntries(store.db, "audio"));
        assertEquals(View.GONE, screen.layoutManagerView.getVisibility());

        click(top, R.id.edit);
        // Back leaves edit mode first instead of finishing the screen.
        screen.onBackPressed();
        assertFalse(screen.adapter.getEditMode() || screen.isFinishing());
        assertEquals(View.VISIBLE, screen.editView.getVisibility());
    }

    @Test
    public void noMusicLeavesTheListEmpty() {
        LocalMusicActivity screen = openScreen(openTab());
        View top = screen.getWindow().getDecorView();
        // With no rows, play, select-all and delete have nothing to act on, and the list stays
        // empty.
        click(top, R.id.floatButton);
        click(top, R.id.edit);
        click(top, R.id.selectState);
        click(top, R.id.delete);
        assertEquals(0, screen.adapter.getItemCount());
    }
}
