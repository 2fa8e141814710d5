package me.ele.mars.event;

/**
 * Text entered in BaseInputTextActivity; type is the caller's event action id.
 */
public class UserInfoEditEvent {
    private String value;
    private int type;

    public UserInfoEditEvent(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
