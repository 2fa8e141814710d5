package me.ele.mars.event;

import me.ele.mars.model.UserInfo;

/**
 * User info fetched from the server.
 */
public class UserHolder {
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
