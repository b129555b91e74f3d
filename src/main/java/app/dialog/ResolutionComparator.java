/*
 * Orders streams by ascending height using the difference of the heights, so an audio entry at -1
 * sorts before 360p, since -1 - 360 is negative.
 */
package app.dialog;

import java.util.Comparator;

import video.stream.extractor.StreamFile;

public class ResolutionComparator implements Comparator<StreamFile> {
    public final DownloadDialog dialog;

    public ResolutionComparator(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public int compare(StreamFile first, StreamFile second) {
        return first.getFormat().getHeight() - second.getFormat().getHeight();
    }
}
