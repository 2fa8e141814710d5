/*
 * A guide page: an image resource id and its caption, both fixed by the constructor.
 */
package me.ele.mars.model;

public class GuideModel {
    private int imageResId;
    private String text;

    public GuideModel(int imageResId, String text) {
        this.imageResId = imageResId;
        this.text = text;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getText() {
        return text;
    }

}
