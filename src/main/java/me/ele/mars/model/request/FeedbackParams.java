package me.ele.mars.model.request;

public class FeedbackParams {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
