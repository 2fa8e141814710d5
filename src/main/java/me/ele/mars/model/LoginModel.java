/*
 * Login reply whose data carries the session token and the signed-in user's UserInfo; both are
 * only read through getters.
 */
package me.ele.mars.model;

public class LoginModel extends BaseModel {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        private String token;
        private UserInfo user;

        public String getToken() {
            return token;
        }

        public UserInfo getUser() {
            return user;
        }

    }
}
