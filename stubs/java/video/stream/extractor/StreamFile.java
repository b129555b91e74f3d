/* Stand-in for the stream extractor library: one stream of a video, its format and address (see StreamExtractor). */
package video.stream.extractor;

public class StreamFile {
    private final Format format;
    private final String url;

    public StreamFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    /** The stream's frame height; -1 for an audio-only stream. */
    public static class Format {
        private final int height;

        public Format(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
