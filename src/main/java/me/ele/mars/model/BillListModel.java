package me.ele.mars.model;

import java.util.List;

public class BillListModel extends BaseModel {
    private BillListData data;

    public BillListData getData() {
        return data;
    }

    public void setData(BillListData data) {
        this.data = data;
    }

    public static class BillListData {
        private int total;
        private List<BillModel> bills;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BillModel> getBills() {
            return bills;
        }

        public void setBills(List<BillModel> bills) {
            this.bills = bills;
        }
    }
}
