// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
