/*
 * Decodes Base64 text to bytes and rethrows malformed input as IOException, so callers handle it
 * with their other read errors.
 */
package app.net;

import android.util.Base64;

import java.io.IOException;

/** First stage of the replies' transport encoding: the reply text is Base64 of the shifted bytes. */
public final class ByteDecoder {
    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
