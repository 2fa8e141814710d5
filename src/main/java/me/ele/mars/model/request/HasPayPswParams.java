/*
 * Request body naming a merchant, a user and a version, all fixed at construction with no setters.
 */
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

}
