/*
 * Loader contract that takes a PatchInfo through setListener and has a separate load trigger.
 */
package me.ele.patch.manager;

import me.ele.patch.b.PatchInfo;

public interface PatchLoader {
    void setListener(PatchInfo patchInfo);
    void load();
}
