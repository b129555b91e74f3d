/*
 * Extractor bound to one DownloadDialog. When extraction finishes, it replaces the loading spinner
 * with either the error layout (null formats) or the format list built by addFormats.
 */
package app.dialog;

import android.content.Context;
import android.util.SparseArray;

import video.stream.extractor.StreamExtractor;
import video.stream.extractor.StreamFile;
import video.stream.extractor.StreamMeta;

public class FormatLoader extends StreamExtractor {
    public final DownloadDialog dialog;

    public FormatLoader(DownloadDialog downloadDialog, Context ctx) {
        super(ctx);
        this.dialog = downloadDialog;
    }

    @Override
    public void onExtracted(SparseArray<StreamFile> formats, StreamMeta meta) {
        if (formats == null) {
            this.dialog.setViewVisible(this.dialog.getErrorLayout(), true);
            this.dialog.setViewVisible(this.dialog.getLoadingLayout(), false);
        } else {
            // Buttons are added before the message layout is shown, so the list appears already
            // filled.
            this.dialog.addFormats(formats);
            this.dialog.setViewVisible(this.dialog.getMsgLayout(), true);
            this.dialog.setViewVisible(this.dialog.getLoadingLayout(), false);
        }
    }
}
