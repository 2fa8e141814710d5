/*
 * Wraps a service class name as a stream predicate for ServiceUtils.isServiceRunning, passing each
 * running-service entry to ServiceUtils.matchesServiceName.
 */
package me.ele.mars.util;

import android.app.ActivityManager;

import com.annimon.stream.function.Predicate;

final class ServiceNameFilter implements Predicate {
  private final String serviceName;

  private ServiceNameFilter(String serviceName) {
    this.serviceName = serviceName;
  }

  public static Predicate of(String serviceName) {
    return new ServiceNameFilter(serviceName);
  }

  @Override
  public boolean test(Object t) {
    // The cast throws ClassCastException if the stream holds anything other than
    // RunningServiceInfo.
    return ServiceUtils.matchesServiceName(serviceName, (ActivityManager.RunningServiceInfo)t);
  }
}
