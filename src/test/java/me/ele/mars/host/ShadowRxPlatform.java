package me.ele.mars.host;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * rxjava 1 asks for the Android API level by loading android.os.Build$VERSION through the JVM's own
 * class loader, where (outside Robolectric's sandbox) that class can't be initialized, and from then on
 * no scheduler of rxjava can be made. Tests whose path runs rxjava (the upgrade and patch downloads)
 * use {@code @Config(shadows = ShadowRxPlatform.class, instrumentedPackages = "rx.internal.util")}: the
 * level is read from the sandbox's android.os.Build, as on a device.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatform {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
