// Stand-in for AndFix's com.alipay.euler.andfix.patch.PatchManager (Alipay's hot-fix library,
// not served by any registry). Plain: it records the app version and the patch files it is given
// and applies nothing.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatchManager {

    private final Context context;
    private final List<String> patches = new ArrayList<>();
    private String appVersion;

    public PatchManager(Context context) {
        this.context = context;
    }

    public void init(String appVersion) {
        this.appVersion = appVersion;
    }

    public void loadPatch() {
        // nothing to load: the stand-in runs no patch code
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("no patch file: " + path);
        }
        patches.add(path);
    }

    /** What the stand-in was given, for tests. */
    public String getAppVersion() {
        return appVersion;
    }

    public List<String> getAddedPatches() {
        return Collections.unmodifiableList(patches);
    }
}
