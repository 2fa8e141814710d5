/*
 * Reply to a profile update; data holds the resulting UserInfo, read through getters.
 */
package me.ele.mars.model;

public class UpdateUserInfoResult extends BaseModel {
    private UpdateUserInfoData data;

    public UpdateUserInfoData getData() {
        return data;
    }

    public static class UpdateUserInfoData {
        private UserInfo user;

        public UserInfo getUser() {
            return user;
        }

    }
}
