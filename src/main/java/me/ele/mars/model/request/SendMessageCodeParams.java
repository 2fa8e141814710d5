package me.ele.mars.model.request;

public class SendMessageCodeParams {
    private String phoneNumber;
    /**
     * true asks for the code by voice call instead of SMS.
     */
    private boolean audio;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
