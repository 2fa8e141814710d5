/*
 * Input carrying one feedback text, set through its only setter.
 */
package me.ele.mars.model.request;

public class FeedbackParams {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
