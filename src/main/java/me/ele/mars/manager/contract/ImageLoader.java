package me.ele.mars.manager.contract;

import android.widget.ImageView;

/**
 * load image with url for imageView
 */
@SuppressWarnings("unused")
public interface ImageLoader {
    /**
     * Fills view with the image found at uri.
     */
    void load(ImageView view, String uri);
}
