/*
 * FileDownloader callbacks for a download task. Progress and errors only log and notify
 * ProgressNotifier; completion records the saved file in MediaDao, fires CompletionNotifier and
 * hands the file to DownloadService.mergeDownloaded. The service given to the constructor is
 * passed to both of those calls.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.common.Logger;
import app.dao.MediaDao;
import net.syvitro.downloader.free.music.download.DownloadService;

/**
 * Handles downloads like NormalDownloadListener, but also calls DownloadService.mergeDownloaded
 * after each completed download.
 */
public class MergeDownloadListener extends FileDownloadListener
{
   public final DownloadService service;

   public MergeDownloadListener(DownloadService service)
   {
      super();
      this.service = service;
   }

   /**
    * 等待下载
    */
   @Override
   public void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      // Pending, paused and warn only write a log line; no notifier is called for them.
      Logger.log("normal -- pending");
   }

   /**
    * 下载状态
    */
   @Override
   public void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      // Runs on every progress callback, so notifyUpdate fires as often as the library reports
      // progress; the log shows raw byte counts, e.g. soFarBytes 524288 of totalBytes 1048576 at
      // half way.
      Logger.log("normal -- progress  soFarBytes--> " + soFarBytes + "  totalBytes-->" + totalBytes);

      // 通知进度更新
      ProgressNotifier.getInstance().notifyUpdate();
   }

   /**
    * 下载暂停
    */
   @Override
   public void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      Logger.log("normal -- paused");
   }

   /**
    * 下载错误
    */
   @Override
   public void error(final BaseDownloadTask task, final Throwable e)
   {
      // A null exception message is logged as the text "null".
      Logger.log("normal -- error " + e.getMessage());
      // Only a refresh is sent on error; the database and merge steps in completed() do not run
      // for a failed task.
      ProgressNotifier.getInstance().notifyRefresh();
   }

   /**
    * 下载完成
    */
   @Override
   public void completed(final BaseDownloadTask task)
   {
      Logger.log("normal -- completed");

      // Order: the database entry is updated first, then completion listeners run, and
      // mergeDownloaded is called last with the file name and full target path.
      MediaDao.getInstance().updateDownloadUrl(service, task.getUrl(), task.getTargetFilePath());
      CompletionNotifier.getInstance().notifyComplete();
      DownloadService.mergeDownloaded(service, task.getFilename(), task.getTargetFilePath());
   }

   /**
    * 下载警告
    */
   @Override
   public void warn(final BaseDownloadTask task)
   {
      Logger.log("normal -- warn");
   }
}
