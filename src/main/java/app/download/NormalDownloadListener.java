/*
 * Turns FileDownloader callbacks for ordinary downloads into app-side effects. Each progress
 * callback sends an update signal to ProgressNotifier listeners, and an error asks them to
 * refresh. Completion tags the saved audio file, stores its path through MediaDao and then
 * broadcasts through CompletionNotifier. Pending, paused and warn only write to the log.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.common.Logger;
import app.dao.MediaDao;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.download.DownloadService;

public class NormalDownloadListener extends FileDownloadListener
{
   public final DownloadService service;

   public NormalDownloadListener(DownloadService service)
   {
      super();
      this.service = service;
   }

   @Override
   public void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      Logger.log("normal -- pending");
   }

   @Override
   public void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      Logger.log("normal -- progress  soFarBytes--> " + soFarBytes + "  totalBytes-->" + totalBytes);
      // The update signal carries no byte counts; soFarBytes and totalBytes reach only the log
      // line above.
      ProgressNotifier.getInstance().notifyUpdate();
   }

   @Override
   public void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes)
   {
      Logger.log("normal -- paused");
   }

   @Override
   public void completed(final BaseDownloadTask task)
   {
      Logger.log("normal -- completed");
      // The task's tag must be the DownloadBean the download was started with. Any other tag fails
      // the cast, and a null tag makes bean.title throw.
      DownloadBean bean = (DownloadBean) task.getTag();
      service.tagAudioFile(task.getTargetFilePath(), bean.title, bean.author);
      MediaDao.getInstance().updateDownloadUrl(service, task.getUrl(), task.getTargetFilePath());
      // Listeners are told last, after the file is tagged and its path is stored through MediaDao.
      CompletionNotifier.getInstance().notifyComplete();
   }

   @Override
   public void error(final BaseDownloadTask task, final Throwable e)
   {
      Logger.log("normal -- error " + e.getMessage());
      ProgressNotifier.getInstance().notifyRefresh();
   }

   @Override
   public void warn(final BaseDownloadTask task)
   {
      Logger.log("normal -- warn");
   }
}
