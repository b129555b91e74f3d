/*
 * Turns encoded text back into a string: ByteDecoder yields bytes, the key byte is subtracted from
 * each later byte, and the result is decoded with the default charset; an empty byte array throws
 * at the key read.
 */
package app.net;

import java.io.IOException;

public final class StringDecoder {
    public static String decode(String text) throws IOException {
        byte[] data = ByteDecoder.decode(text);
        // The first byte is the shift applied to every following byte.
        byte key = data[0];

        byte[] result = new byte[data.length - 1];
        for (int index = 1; index <= result.length; index += 1) {
            int value = data[index];
            if ((byte) (value + key) <= 255 || value < 128) value -= key;
            result[index - 1] = (byte) value;
        }

        return new String(result);
    }
}
