package me.ele.mars.model;

import java.util.List;

public class InviteDetailModel extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int total;
        private String totalAmount;
        private List<ListEntity> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String mobile;
            private String balance;
            private String currency;
            private int loginStatusCode;
            private String loginStatusDesc;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public int getLoginStatusCode() {
                return loginStatusCode;
            }

            public void setLoginStatusCode(int loginStatusCode) {
                this.loginStatusCode = loginStatusCode;
            }

            public String getLoginStatusDesc() {
                return loginStatusDesc;
            }

            public void setLoginStatusDesc(String loginStatusDesc) {
                this.loginStatusDesc = loginStatusDesc;
            }
        }
    }
}
