/*
 * Dialog that lists the downloadable formats of one video. initViews starts a FormatLoader
 * extraction for the video. Its onExtracted callback either shows the error layout or calls
 * addFormats, which filters, deduplicates and sorts the formats and adds one button per format.
 * Each button's FormatClickListener reads the video, the audio URL and the listener from this
 * dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

import video.stream.extractor.StreamExtractor;
import video.stream.extractor.StreamFile;

public class DownloadDialog extends BaseDialog {

    public LinearLayout errorLayout;
    public LinearLayout loadingLayout;
    public LinearLayout msgLayout;
    public LinearLayout formatContainer;
    /**
     * Heights that already have a button; cleared on each addFormats call.
     */
    public ArrayList<Integer> addedResolutions = new ArrayList();
    public Video video = null;
    /**
     * Running extraction, kept so dismiss can cancel it.
     */
    public StreamExtractor task = null;
    /**
     * URL of the audio-only format, set while buttons are built; video downloads attach it.
     */
    public String audioUrl = null;

    public DownloadDialog(Context context) {
        super(context);
    }

    public DownloadDialog setVideo(Video video) {
        this.video = video;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_download;
    }

    @Override
    public void dismiss() {
        // Cancels the extraction started in loadFormats before the base dismiss clears the
        // listener.
        if (this.task != null) {
            this.task.cancel(true);
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        this.msgLayout = findViewById(R.id.layoutMsg);
        this.loadingLayout = findViewById(R.id.loadingLayout);
        this.errorLayout = findViewById(R.id.layoutError);
        this.formatContainer = findViewById(R.id.container);
        this.loadFormats();
        findViewById(R.id.positive).setOnClickListener(new DismissClickListener(this));
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadFormats() {
        this.setViewVisible(this.loadingLayout, true);
        // Without a video there is nothing to extract, so the error layout replaces the spinner at
        // once.
        if (this.video == null) {
            this.setViewVisible(this.errorLayout, true);
            this.setViewVisible(this.loadingLayout, false);
            return;
        }
        task = new FormatLoader(this, this.getContext());
        // The URL is built from the video id; results arrive in FormatLoader.onExtracted.
        task.extract("http://youtube.com/watch?v=" + this.video.id, true, true);
    }

    public final void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void addFormats(SparseArray<StreamFile> formats) {
        addedResolutions.clear();
        ArrayList<StreamFile> format_list = new ArrayList<>();
        // Skip the lowest resolutions
        for (int i = 0; i < formats.size(); i++) {
            StreamFile vf = formats.get(formats.keyAt(i));
            if (vf.getFormat().getHeight() == 144 || vf.getFormat().getHeight() == 240) continue;
            format_list.add(vf);
        }

        // Keep only one format per height
        Iterator<StreamFile> iterator = format_list.iterator();
        while (iterator.hasNext()) {
            StreamFile vf = iterator.next();
            // The first format in key order wins each height; e.g. heights 360, 720, 360, -1, 1080
            // become 360, 720, -1, 1080.
            if (addedResolutions.contains(vf.getFormat().getHeight())) {
                iterator.remove();
            } else {
                addedResolutions.add(vf.getFormat().getHeight());
            }
        }

        // Sorts by ascending height, so the audio entry (-1) comes first and the example above
        // ends as -1, 360, 720, 1080.
        Collections.sort(format_list, new ResolutionComparator(this));

        for (StreamFile format : format_list) {
            View item = LayoutInflater.from(this.getContext()).inflate(R.layout.download_btn, msgLayout, false);
            // Height -1 is the audio-only format; its URL is stored for the video buttons'
            // downloads.
            if (format.getFormat().getHeight() == -1) {
                this.audioUrl = format.getUrl();
                ((TextView) item.findViewById(R.id.txt)).setText("Audio");
            }else if(format.getFormat().getHeight()>=1080){
                ((TextView) item.findViewById(R.id.txt)).setText(format.getFormat().getHeight() + "p");
                // Heights of 1080 and up show the ad tag; their click goes to the listener instead
                // of starting a download.
                item.findViewById(R.id.adTag).setVisibility(View.VISIBLE);
            }else {
                ((TextView) item.findViewById(R.id.txt)).setText(format.getFormat().getHeight() + "p");
            }
            item.setOnClickListener(new FormatClickListener(this, format));
            this.formatContainer.addView(item);
        }
    }

    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    public LinearLayout getMsgLayout() {
        return msgLayout;
    }

    public Video getVideo() {
        return video;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
