// Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare), which no
// registry serves. It shows no panel and reaches no sharing service: it records what it is given,
// and show records the context it was shown from; the last panel shown is kept for tests to read.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;
    private Context shownFrom;
    private static OnekeyShare lastShown;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        shownFrom = context;
        lastShown = this;
    }

    public static OnekeyShare lastShown() {
        return lastShown;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
