/*
 * Runs on the main thread. It appends one page of parsed search results to the SearchFragment's
 * list, refreshes the adapter and advances the page counter.
 */
package app.ui.library;

import java.util.ArrayList;

import app.common.Logger;
import net.syvitro.downloader.free.music.bean.Video;

public class AddResultsTask implements Runnable
{
    public final SearchCallback owner;
    public final ArrayList<Video> results;
    
    public AddResultsTask(SearchCallback owner, ArrayList<Video> results)
    {
        this.owner = owner;
        this.results = results;
    }
    
    @Override
    public void run()
    {
        try {
            SearchFragment.getResults(owner.fragment).addAll(results);
            Logger.log("data=" + SearchFragment.getResults(owner.fragment).toString());
            SearchFragment.updateAdapter(owner.fragment);
            SearchFragment.nextPage(owner.fragment);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block clears the loading flag even if appending or refreshing throws, so
            // a failure does not leave the fragment marked as loading.
            SearchFragment.setLoading(owner.fragment, false);
        }
    }
}
