// Stands in for the maker's pulse library (not available): one stored metrics log, gzipped, with
// the SHA-1 of its raw bytes; only the members the app calls.
package com.yandex.pulse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

/** A log ready for upload: {@link #compressedLogData} is the gzipped log, {@link #hash} the SHA-1 of the raw log. */
public final class GZippedLog {
    public final byte[] compressedLogData;
    public final byte[] hash;

    public GZippedLog(byte[] compressedLogData, byte[] hash) {
        this.compressedLogData = compressedLogData;
        this.hash = hash;
    }

    /** Gzips {@code rawLog} and hashes its uncompressed bytes. */
    public static GZippedLog of(byte[] rawLog) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(output)) {
            gzip.write(rawLog);
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-1").digest(rawLog);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return new GZippedLog(output.toByteArray(), hash);
    }
}
