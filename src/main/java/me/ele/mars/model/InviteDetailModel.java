/*
 * Wraps invite details: a total count, a totalAmount string and a list of ListEntity rows. Each
 * row holds a mobile, a balance with currency, and a login status given as both a numeric code and
 * a text description.
 */
package me.ele.mars.model;

import java.util.List;

public class InviteDetailModel extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int total;
        /**
         * Text, not summed from the rows' balances here.
         */
        private String totalAmount;
        private List<ListEntity> list;

        public int getTotal() {
            return total;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String mobile;
            private String balance;
            private String currency;
            /**
             * The int code and loginStatusDesc arrive side by side; nothing here maps one to the
             * other.
             */
            private int loginStatusCode;
            private String loginStatusDesc;

            public String getMobile() {
                return mobile;
            }

            public String getBalance() {
                return balance;
            }

            public String getCurrency() {
                return currency;
            }

            public int getLoginStatusCode() {
                return loginStatusCode;
            }

            public String getLoginStatusDesc() {
                return loginStatusDesc;
            }

        }
    }
}
