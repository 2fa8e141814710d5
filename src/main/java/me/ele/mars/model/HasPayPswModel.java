package me.ele.mars.model;

public class HasPayPswModel extends BaseModel {
    private HasPayPswData data;

    public HasPayPswData getData() {
        return data;
    }

    public void setData(HasPayPswData data) {
        this.data = data;
    }

    public static class HasPayPswData {
        private String resultCode;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }
    }
}
