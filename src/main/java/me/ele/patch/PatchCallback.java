/*
 * Supplies the patch type and environment for the check PatchCore runs when its client asks to
 * apply a patch, and receives the patch found; getEnv gives PRODUCTION only when EnvManager
 * reports production, otherwise BETA.
 */
package me.ele.patch;

import android.support.annotation.NonNull;

import me.ele.foundation.EnvManager;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.b.PatchInfo;

public abstract class PatchCallback {
    
    public abstract PatchType getPatchType();
    
    public PatchEnv getEnv(){
        return EnvManager.isProduction() ? PatchEnv.PRODUCTION : PatchEnv.BETA;
    }
    
    public abstract void onPatchReady(@NonNull PatchInfo patch);
}
