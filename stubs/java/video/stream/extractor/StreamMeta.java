/* Stand-in for the stream extractor library: the video's details, handed to onExtracted; no caller reads any (see StreamExtractor). */
package video.stream.extractor;

public class StreamMeta {
}
