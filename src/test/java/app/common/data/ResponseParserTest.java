/*
 * Checks how ResponseParser maps JSON into Beans, albums, videos, strings and artists. The inputs
 * are short lenient literals with single quotes and unquoted keys, which org.json accepts. The
 * tests also cover input that is partial or malformed.
 */
package app.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.data.config.FmInfo;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.net.data.Bean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    @Test
    public void parsesTheAppContentGroupAndItsAlbums() throws Exception {
        // The group's data is a list of Beans, and each Bean's data is a list of albums. The
        // second Bean has no data key at all.
        FmInfo group = ResponseParser.parseBeanGroup(new JSONObject("{us_name:'FM',data:[{us_name:'Pop',data:"
                + "[{id:'a1',name:'Hits',pic:'p'}]},{us_name:'Rock'}]}"));
        assertEquals("FM", group.usName);
        Bean pop = group.getData().get(0);
        assertEquals("Pop", pop.getUsName());
        assertEquals("a1", pop.getData().get(0).getId());
        assertEquals("Hits", pop.getData().get(0).getName());
        // A bean without data is kept, partly filled.
        assertNull(group.getData().get(1).getData());
    }

    @Test
    public void parsesVideosUntilAnItemLacksThumbnails() {
        // The second item has no thumbnails, so parsing stops there. Only item 1 is returned, and
        // item 3 is never read even though it has a thumbnails object. The picture comes from
        // thumbnails.standard.
        ArrayList<Video> videos = ResponseParser.parseVideos("[{id:'1',title:'t',artist:'a',thumbnails:{standard:'s'}},"
                + "{id:'2'},{id:'3',thumbnails:{}}]");
        assertEquals(1, videos.size());
        assertEquals("s", videos.get(0).pic);
        // Input that is not JSON gives an empty list instead of an exception.
        assertEquals(0, ResponseParser.parseVideos("not json").size());
    }

    @Test
    public void parsesSearchResultsWithTheUploaderAsArtist() throws Exception {
        // Id, title and picture come from the inner video object, with thumbnail_src as the
        // picture, and the artist comes from uploader.username. The second entry has no id and is
        // dropped.
        ArrayList<Video> videos = ResponseParser.parseVideosFromArray(new JSONArray("[{video:{id:'v',title:'T',"
                + "thumbnail_src:'th'},uploader:{username:'U'}},{video:{title:'no id'}}]"));
        assertEquals(1, videos.size());
        assertEquals("U", videos.get(0).artist);
        assertEquals("th", videos.get(0).pic);
    }

    @Test
    public void parsesStringsAndArtists() {
        // Elements that are not strings are converted to strings, so 1 becomes "1".
        assertEquals("[a, 1]", ResponseParser.parseStrings("['a',1]").toString());
        assertEquals("n", ResponseParser.parseArtists("[{name:'n',pic:'p'}]").get(0).name);
    }
}
