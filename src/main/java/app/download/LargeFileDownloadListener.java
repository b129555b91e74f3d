/*
 * Receives the FileDownloader callbacks for large downloads and writes one log line per event,
 * each starting with "large --". The DownloadService passed to the constructor is kept in a final
 * field.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import app.common.Logger;
import net.syvitro.downloader.free.music.download.DownloadService;

public class LargeFileDownloadListener extends FileDownloadLargeFileListener
{
   /**
    * Service handed in by whoever creates this listener; the callbacks below only write to the
    * log.
    */
   public final DownloadService service;

   public LargeFileDownloadListener(DownloadService service)
   {
      super();
      this.service = service;
   }

   /**
    * Byte counts arrive as long here, where NormalDownloadListener gets int counts, so sizes
    * beyond the int range can be reported.
    */
   @Override
   public void pending(final BaseDownloadTask task, final long soFarBytes, final long totalBytes)
   {
      Logger.log("large -- pending");
   }

   @Override
   public void progress(final BaseDownloadTask task, final long soFarBytes, final long totalBytes)
   {
      Logger.log("large -- progress");
   }

   @Override
   public void paused(final BaseDownloadTask task, final long soFarBytes, final long totalBytes)
   {
      Logger.log("large -- paused");
   }

   @Override
   public void completed(final BaseDownloadTask task)
   {
      Logger.log("large -- completed");
   }

   @Override
   public void error(final BaseDownloadTask task, final Throwable e)
   {
      Logger.log("large -- error");

   }

   @Override
   public void warn(final BaseDownloadTask task)
   {
      Logger.log("large -- warn");
   }
}
