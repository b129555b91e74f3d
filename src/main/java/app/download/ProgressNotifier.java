/*
 * Shared list of download-progress listeners with two signals. NormalDownloadListener sends
 * notifyUpdate on each progress callback and notifyRefresh when a download fails.
 */
package app.download;

import java.util.ArrayList;

public class ProgressNotifier
{
	public static ProgressNotifier instance;

	public ArrayList<ProgressListener> listeners = new ArrayList<>();

	public static ProgressNotifier getInstance()
	{
		if (instance == null)
		{
			synchronized (ProgressNotifier.class)
			{
				if (instance == null)
				{
					instance = new ProgressNotifier();
				}
			}
		}
        return instance;
	}
	
	public void addListener(ProgressListener listener)
	{
		// A listener already in the list (equal by equals) is not added again, so each listener is
		// called once per signal.
		if (listeners.contains(listener)) return;
		listeners.add(listener);
	}
	
	public void removeListener(ProgressListener listener)
	{
		listeners.remove(listener);
	}
	
	/**
	 * 通知所有监听者进度更新
	 */
	public void notifyUpdate()
	{
		for(ProgressListener listener : listeners)
		{
			listener.onUpdate();
		}
	}
	
	/**
	 * 通知所有监听者刷新
	 */
	public void notifyRefresh()
	{
		for(ProgressListener listener : listeners)
		{
			listener.onRefresh();
		}
	}
	
	/** 定义监听下载过程方法 */
	public interface ProgressListener
	{
		/** 更新Progress */
		void onUpdate();
		
		/** 刷新 */
		void onRefresh();
	}
}
