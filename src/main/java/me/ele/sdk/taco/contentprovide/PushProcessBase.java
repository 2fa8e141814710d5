/*
 * Adds nothing to the PushService2 stub; PushProcess hands out instances of it as its binder.
 */
package me.ele.sdk.taco.contentprovide;

import me.ele.pushipc.PushService2;

public class PushProcessBase extends PushService2.Stub {
}
