package me.ele.mars.host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import me.ele.mars.android.AppContext;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts on this machine: the user's environment choice (About, the build type list)
 * is stored as "debug" before the app starts, so it talks to the stand-ins that stubs/hosts maps here;
 * and the device is on Wi-Fi (Robolectric's default network has no type name).
 */
public class HostApp extends AppContext {
    @Override
    public void onCreate() {
        getSharedPreferences("mars_sp", Context.MODE_PRIVATE).edit()
                .putString("prefs_build_type", "debug").commit();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        super.onCreate();
    }
}
