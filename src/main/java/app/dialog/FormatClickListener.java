/*
 * Click handler for one format button. It builds a DownloadBean from the dialog's video and the
 * chosen stream. It then either hands the bean to the dialog's listener (1080p and above) or
 * starts DownloadService with it, and finally dismisses the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.download.DownloadBean;
import net.syvitro.downloader.free.music.download.DownloadService;

import video.stream.extractor.StreamFile;

public class FormatClickListener implements View.OnClickListener{
    public final DownloadDialog dialog;
    public final StreamFile format;

    public FormatClickListener(DownloadDialog downloadDialog, StreamFile format) {
        this.dialog = downloadDialog;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        DownloadBean downloadBean = new DownloadBean();
        // A height of -1 marks the audio-only stream
        downloadBean.type = this.format.getFormat().getHeight()==-1?2:1;
        downloadBean.author = this.dialog.getVideo().artist;
        downloadBean.title = this.dialog.getVideo().title;
        downloadBean.pic = this.dialog.getVideo().pic;
        downloadBean.url = format.getUrl();
        // Video streams carry the dialog's audio URL, which is null if no audio format was listed;
        // the audio stream itself gets none.
        if(format.getFormat().getHeight()>0) {
            downloadBean.audioUrl = this.dialog.getAudioUrl();
        }else if(format.getFormat().getHeight()==-1){
            downloadBean.audioUrl = null;
        }
        // 1080p and above is handed to the listener instead of being downloaded directly
        if(format.getFormat().getHeight()>=1080){
            // Runs before the dismiss below, since dismiss clears the listener.
            if(this.dialog.listener!=null){
                this.dialog.listener.onPositive(downloadBean);
            }
        }else {
            // A failed toast is ignored so the download still starts.
            try {
                if(format.getFormat().getHeight()==-1){
                    Toast.makeText(this.dialog.getContext(), R.string.addToDownloadAudio,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this.dialog.getContext(), R.string.addToDownloadVideo,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            }
            Intent intent = new Intent(this.dialog.getContext(), DownloadService.class);
            intent.putExtra("data", downloadBean);
            this.dialog.getContext().startService(intent);
        }

        // Also cancels any running extraction through DownloadDialog.dismiss.
        this.dialog.dismiss();
    }
}
