package me.ele.mars.model;

public class PswConfigModel extends BaseModel {
    private PswConfigData data;

    public PswConfigData getData() {
        return data;
    }

    public void setData(PswConfigData data) {
        this.data = data;
    }

    public static class PswConfigData {
        private String merchantID;
        private String userId;

        public String getMerchantID() {
            return merchantID;
        }

        public void setMerchantID(String merchantID) {
            this.merchantID = merchantID;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
