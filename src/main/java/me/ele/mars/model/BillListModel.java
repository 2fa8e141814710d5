/*
 * One list of bills plus total, a count stored on its own and not computed from bills.size(), so
 * the two can differ.
 */
package me.ele.mars.model;

import java.util.List;

public class BillListModel extends BaseModel {
    private BillListData data;

    public BillListData getData() {
        return data;
    }

    public static class BillListData {
        private int total;
        private List<BillModel> bills;

        public int getTotal() {
            return total;
        }

        public List<BillModel> getBills() {
            return bills;
        }

    }
}
