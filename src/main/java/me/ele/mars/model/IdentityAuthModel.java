/*
 * Wraps data, whose only field is a UserInfo read through getData().getUser().
 */
package me.ele.mars.model;

public class IdentityAuthModel extends BaseModel {
    private IdentityAuthData data;

    public IdentityAuthData getData() {
        return data;
    }

    public static class IdentityAuthData {
        private UserInfo user;

        public UserInfo getUser() {
            return user;
        }

    }
}
