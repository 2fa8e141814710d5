package me.ele.upgrademanager.download;

import java.io.File;

/**
 * Checks a downloaded file against the request's digest.
 */
public interface Verifier {

    boolean verify(File file, String digest);
}
