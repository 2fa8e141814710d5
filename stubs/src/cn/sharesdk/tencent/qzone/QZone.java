// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone), which no registry serves.
// The app only names it when registering platform settings.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
