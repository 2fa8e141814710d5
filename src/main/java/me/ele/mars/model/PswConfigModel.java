/*
 * Reply whose data gives a merchant id and a user id, both as text rather than numbers, read only
 * through getters.
 */
package me.ele.mars.model;

public class PswConfigModel extends BaseModel {
    private PswConfigData data;

    public PswConfigData getData() {
        return data;
    }

    public static class PswConfigData {
        private String merchantID;
        private String userId;

        public String getMerchantID() {
            return merchantID;
        }

        public String getUserId() {
            return userId;
        }

    }
}
