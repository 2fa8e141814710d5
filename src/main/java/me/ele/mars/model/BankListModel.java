package me.ele.mars.model;

import java.io.Serializable;
import java.util.List;

public class BankListModel extends BaseModel {
    private BankListData data;

    /**
     * The supported banks, as the server lists them.
     */
    public List<BankInfo> getBankInfoList() {
        return data.getBankInfoList();
    }

    /**
     * The bank names in the order of getBankInfoList, for a list dialog.
     */
    public String[] getBankInfoStringList() {
        List<BankInfo> list = getBankInfoList();
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getBankName();
        }
        return names;
    }

    public static class BankListData {
        private List<BankInfo> bankInfoList;

        public List<BankInfo> getBankInfoList() {
            return bankInfoList;
        }

    }

    public static class BankInfo implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankName() {
            return bankName;
        }

    }
}
