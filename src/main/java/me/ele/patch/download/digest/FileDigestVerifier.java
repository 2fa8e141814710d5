/*
 * Checks a downloaded file against an expected hex digest. The constructor fixes a MessageDigest
 * algorithm name, and verify streams the file through that digest and compares the hex result with
 * the given string, returning false rather than throwing on any failure.
 */
package me.ele.patch.download.digest;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import me.ele.patch.download.DownloadSource;

import okhttp3.internal.Util;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class FileDigestVerifier implements DownloadSource {
    private String algorithm;

    public FileDigestVerifier(String algorithm) {
        if (TextUtils.isEmpty(algorithm))
            throw new IllegalArgumentException("algorithm is empty");

        this.algorithm = algorithm;
    }

    @Override
    public boolean verify(File file, String digest) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            // An unknown algorithm name counts as a failed check instead of propagating the
            // exception.
            return false;
        }

        boolean isDigestOk = false;
        // A missing file skips the read and yields false.
        if (file.exists()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file));

                // The file is read in 2048-byte chunks, so a large patch is never held in memory
                // whole. Only the first count bytes of each read are fed to the digest.
                byte[] bytes = new byte[2048];
                int count;
                while ((count = source.read(bytes)) != -1) {
                    messageDigest.update(bytes, 0, count);
                }
                String sign2 = ByteString.of(messageDigest.digest()).hex();

                // ByteString.hex gives lowercase, so the case-insensitive compare also accepts an
                // expected digest in upper case. A null digest never matches.
                if (sign2.equalsIgnoreCase(digest)) {
                    isDigestOk = true;
                }
            } catch (IOException e) {
                return false;
            } finally {
                Util.closeQuietly(source);
            }
        }

        return isDigestOk;
    }
}
