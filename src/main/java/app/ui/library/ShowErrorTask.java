package app.ui.library;

import net.syvitro.downloader.free.music.R;

public class ShowErrorTask implements Runnable
{
    public final SearchCallback owner;
    
    public ShowErrorTask(SearchCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        // Like AddResultsTask on success, this also clears the loading flag.
        SearchFragment.showToast(owner.fragment, R.string.searchError);
        SearchFragment.setLoading(owner.fragment, false);
    }
}
