package me.ele.patch.exposed;

import java.io.File;

/**
 * Events of a patch download; onSuccess gets the downloaded file once its digest is checked.
 */
public interface PatchErrorListener {

    void onProgress(int progress);

    void onCancel();

    void onError(Throwable e);

    void onSuccess(File file);
}
