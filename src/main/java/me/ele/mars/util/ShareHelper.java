/*
 * Each setter is optional, and any value left unset goes to OnekeyShare as null. share() builds a
 * new OnekeyShare on each call from the current values, so one helper can show the panel again
 * after its fields change.
 */
package me.ele.mars.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Collects what a page shares and hands it to ShareSDK's share panel.
 */
public class ShareHelper {
    /**
     * Held for the helper's lifetime and used only when the panel is shown.
     */
    private Context context;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;

    public ShareHelper(Context context) {
        this.context = context;
    }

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

    public void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText(text);
        oks.setImagePath(imagePath);
        oks.setUrl(url);
        // The panel opens on the context given at construction, so that context must still be able
        // to show UI when share() is called.
        oks.show(context);
    }
}
