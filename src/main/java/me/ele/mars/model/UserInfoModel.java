/*
 * Reply whose data wraps a UserInfo as userDto; UserInfoData is Serializable and has a setter, so
 * the same type can also be built and filled as an outgoing payload.
 */
package me.ele.mars.model;

import java.io.Serializable;

public class UserInfoModel extends BaseModel {
    private UserInfoData data;

    /**
     * A new, empty payload, as the profile update request sends it.
     */
    public UserInfoData getNewUserInfoData() {
        // Returns a new instance on each call; the data field is left unchanged.
        return new UserInfoData();
    }

    public UserInfoData getData() {
        return data;
    }

    public static class UserInfoData implements Serializable {
        private UserInfo userDto;

        public UserInfo getUserDto() {
            return userDto;
        }

        public void setUserDto(UserInfo userDto) {
            this.userDto = userDto;
        }
    }
}
