package me.ele.mars.model;

public class IdentityAuthModel extends BaseModel {
    private IdentityAuthData data;

    public IdentityAuthData getData() {
        return data;
    }

    public void setData(IdentityAuthData data) {
        this.data = data;
    }

    public static class IdentityAuthData {
        private UserInfo user;

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }
    }
}
