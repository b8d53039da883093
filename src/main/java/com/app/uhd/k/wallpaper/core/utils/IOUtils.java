/*
 * readInputStream collects a stream in memory with copy and decodes it in one step. closeQuietly
 * lets callers close in a finally block without raising a second exception.
 */
package com.app.uhd.k.wallpaper.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {

    private IOUtils() {

    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Reads at most 8192 bytes per pass until read returns -1; neither stream is flushed or
        // closed here.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text; the caller closes it.
     */
    public static String readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // Decoding only after every byte is in keeps a multi-byte character intact even when it
        // spans two reads.
        return out.toString("UTF-8");
    }
}
