/*
 * Wraps data, whose only field is a resultCode string read through getData().getResultCode().
 */
package me.ele.mars.model;

public class HasPayPswModel extends BaseModel {
    private HasPayPswData data;

    public HasPayPswData getData() {
        return data;
    }

    public static class HasPayPswData {
        private String resultCode;

        public String getResultCode() {
            return resultCode;
        }

    }
}
