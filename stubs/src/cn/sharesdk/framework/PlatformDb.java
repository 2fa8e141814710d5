// Stand-in for ShareSDK's stored platform account (cn.sharesdk.framework.PlatformDb), which no
// registry serves. It holds the stand-in account that Platform.showUser authorises.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
