package me.ele.mars.model.request;

public class SendMessageCodeParams {
    private String phoneNumber;
    /**
     * true asks for the code by voice call instead of SMS.
     */
    private boolean audio;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
