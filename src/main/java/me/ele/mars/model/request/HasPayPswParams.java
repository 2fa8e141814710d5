package me.ele.mars.model.request;

public class HasPayPswParams {
    private String merchantId;
    private String userId;
    private String version;

    public HasPayPswParams(String merchantId, String userId, String version) {
        this.merchantId = merchantId;
        this.userId = userId;
        this.version = version;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
