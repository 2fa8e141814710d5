/*
 * Checks a downloaded file against an expected hex digest by streaming the file through a
 * MessageDigest of the algorithm given at construction. verify returns false when the algorithm is
 * unavailable, the file is absent, reading fails or the hashes differ.
 */
package me.ele.upgrademanager.download.digest;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import me.ele.upgrademanager.download.Verifier;

import okhttp3.internal.Util;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class DigestVerifier implements Verifier {

    private String algorithm;

    public DigestVerifier(final String algorithm) {
        if (TextUtils.isEmpty(algorithm)) {
            throw new IllegalArgumentException("algorithm is empty");
        }
        this.algorithm = algorithm;
    }

    @Override
    public boolean verify(final File file, final String digest) {
        boolean isMessageDigestEqual = false;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            // getInstance throws for an unknown algorithm name, and verify then reports a mismatch
            // instead of propagating the error.
            return isMessageDigestEqual;
        }

        if (file.exists()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file));
                byte[] buffer = new byte[2048];
                int readLength = -1;
                // Reads at most 2048 bytes per pass, so a large file is never held in memory
                // whole; read returns -1 at end of file.
                while ((readLength = source.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, readLength);
                }
                byte[] digestBytes = messageDigest.digest();
                ByteString byteString = ByteString.of(digestBytes);
                // hex gives two lowercase characters per byte, so a 16-byte MD5 becomes 32
                // characters; equalsIgnoreCase lets an uppercase expected digest match.
                String calculated = byteString.hex();
                if (calculated.equalsIgnoreCase(digest)) {
                    isMessageDigestEqual = true;
                }
            } catch (IOException e) {
                // an unreadable file does not match
            } finally {
                // Closes the stream whether hashing finished or threw.
                Util.closeQuietly(source);
            }
        }
        return isMessageDigestEqual;
    }

}
