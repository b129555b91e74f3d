/*
 * Fragment that shows recently played music from MediaDao in a RecyclerView. initViews looks up
 * the RecyclerView and onViewCreated loads the list. On first use, showMusicList builds the
 * adapter, its MusicItemListener and a linear layout manager; later calls only replace the items.
 * The static helpers let the library's callback classes reach the adapter, the player offset and
 * toasts.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.common.player.bean.Music;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.MusicListAdapter;
import app.ui.content.BaseBannerFragment;
import net.syvitro.downloader.free.music.R;

/**
 * 音乐列表
 */
public class MusicListFragment extends BaseBannerFragment
{
   public RecyclerView             recyclerView;
   public BaseListAdapter<Music> adapter = null;

   @Override
   public int getLayoutResId()
   {
      return R.layout.layout_recyclerview;
   }

   @Override
   public void initViews()
   {
      recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      // If loading recent music fails, the error is only printed and no adapter gets attached for
      // this view.
      try
      {
         ArrayList<Music> data = MediaDao.getInstance().getRecentMusic(getContext());
         showMusicList(data);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   public static void updatePlayerOffset(MusicListFragment fragment)
   {
      fragment.updateFragmentPlayerOffset();
   }

   public static BaseListAdapter<Music> getAdapter(MusicListFragment fragment)
   {
      return fragment.adapter;
   }

   /**
    * Needs recyclerView from initViews, because the first call attaches the new adapter to it.
    * After onDestroyView clears the adapter, the next call builds a new one instead of reusing the
    * old.
    */
   public final void showMusicList(ArrayList<Music> list)
   {
      if (adapter == null)
      {
         adapter = new MusicListAdapter(list);
         adapter.setListener(new MusicItemListener(this));
         LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
         recyclerView.setLayoutManager(layoutManager);
         recyclerView.setAdapter(adapter);
      }
      else
      {
         adapter.setItems(list);
      }
   }

   @Override
   public void onDestroyView()
   {
      // Detaching the adapter lets the outgoing RecyclerView drop its reference to it.
      if(recyclerView != null)recyclerView.setAdapter(null);
      // The next view builds its own adapter, layout manager and listeners.
      adapter = null;
      super.onDestroyView();
   }

   /**
    * Shows a toast from a string resource.
    */
   public static void showToast(MusicListFragment fragment, int resId)
   {
      fragment.showToastResId(resId);
   }
}
