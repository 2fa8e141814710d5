/*
 * Thin wrappers start and stop services through a Context. A separate check scans the running
 * services reported by ActivityManager for one whose class name matches.
 */
package me.ele.mars.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Stream;

public class ServiceUtils {

  private ServiceUtils() {
  }

  public static void startService(Context context, Intent intent) {
    context.startService(intent);
  }

  public static void stopService(Context context, Intent intent) {
    context.stopService(intent);
  }

  public static boolean isServiceRunning(Context context, String serviceName) {
    ActivityManager manager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    // Integer.MAX_VALUE asks for every running service, and a single entry whose component class
    // name matches makes the count positive.
    return Stream.of(manager.getRunningServices(Integer.MAX_VALUE))
        .filter(ServiceNameFilter.of(serviceName))
        .count() > 0;
  }

  static boolean matchesServiceName(String serviceName, ActivityManager.RunningServiceInfo
      runningServiceInfo) {
    // An exact, case-sensitive comparison with the component's class name, so serviceName must be
    // given in that same full form; a null serviceName throws.
    return serviceName.equals(runningServiceInfo.service.getClassName());
  }
}
