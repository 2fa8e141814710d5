/*
 * Profile snapshot filled field by field through setters only; any field not set stays null,
 * including status, which holds a UserStatus enum reference.
 */
package me.ele.mars.event;

import me.ele.mars.model.enums.UserStatus;

/**
 * Profile fields after identity verification; subscribers refresh the user info.
 */
public class UserProfile {
    private String nickname;
    /**
     * status is the UserStatus enum, not a code string.
     */
    private UserStatus status;
    private String avatar;
    private String phone;
    private String address;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
