package me.ele.patch.manager;

import me.ele.patch.b.PatchInfo;

/**
 * Answer of a patch check, on the main thread: a patch to download, or none (load).
 */
public interface PatchListener {

    void onPatchReady(PatchInfo patch);

    void load();
}
