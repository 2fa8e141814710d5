package me.ele.mars.model;

import java.util.List;

/**
 * Merchant list reply; total is stored apart from the merchants list, and nothing here keeps it
 * equal to the list's size.
 */
public class MerchantsModel extends BaseModel {
    private MerchantsData data;

    public MerchantsData getData() {
        return data;
    }

    public static class MerchantsData {
        private int total;
        private List<Merchant> merchants;

        public int getTotal() {
            return total;
        }

        public List<Merchant> getMerchants() {
            return merchants;
        }

    }
}
