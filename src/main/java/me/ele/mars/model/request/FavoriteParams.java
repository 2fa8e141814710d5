/*
 * Input naming one merchant by id, set through its only setter.
 */
package me.ele.mars.model.request;

public class FavoriteParams {
    private int merchantId;

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
