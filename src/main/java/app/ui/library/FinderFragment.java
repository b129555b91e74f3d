/*
 * Finder page with four tiles, each wired in initViews to this fragment's onClick, which picks the
 * target by view id. The daily, hot and latest tiles open AlbumContentsActivity with the first
 * entry of the matching section in the shared Config. The world tile opens WorldListActivity.
 */
package app.ui.library;

import android.content.Intent;
import android.view.View;

import app.data.config.Config;
import app.ui.content.BaseBannerFragment;
import net.syvitro.downloader.free.music.AlbumContentsActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.WorldListActivity;

/**
 * online list finder
 */
public class FinderFragment extends BaseBannerFragment implements View.OnClickListener {

    @Override
    public void initViews() {
        rootView.findViewById(R.id.daily).setOnClickListener(this);
        rootView.findViewById(R.id.hot).setOnClickListener(this);
        rootView.findViewById(R.id.latest).setOnClickListener(this);
        rootView.findViewById(R.id.world).setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_finder;
    }

    @Override
    public void onClick(View v) {
        // Each album case reads get(0) of its Config section's data, so that section must hold at
        // least one entry or the click throws.
        switch (v.getId()) {
            case R.id.daily:
                Intent intent = new Intent(getContext(), AlbumContentsActivity.class);
                intent.putExtra("data", Config.getInstance().getDaily().getData().get(0));
                getContext().startActivity(intent);
                break;
            case R.id.hot:
                intent = new Intent(getContext(), AlbumContentsActivity.class);
                intent.putExtra("data", Config.getInstance().getHotTracks().getData().get(0));
                getContext().startActivity(intent);
                break;
            case R.id.latest:
                intent = new Intent(getContext(), AlbumContentsActivity.class);
                intent.putExtra("data", Config.getInstance().getLatest().getData().get(0));
                getContext().startActivity(intent);
                break;
            case R.id.world:
                // Unlike the other three cases, the world entry passes no "data" extra.
                intent = new Intent(getContext(), WorldListActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
