package me.ele.mars.model;

import java.util.List;

public class MerchantsModel extends BaseModel {
    private MerchantsData data;

    public MerchantsData getData() {
        return data;
    }

    public void setData(MerchantsData data) {
        this.data = data;
    }

    public static class MerchantsData {
        private int total;
        private List<Merchant> merchants;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Merchant> getMerchants() {
            return merchants;
        }

        public void setMerchants(List<Merchant> merchants) {
            this.merchants = merchants;
        }
    }
}
