package me.ele.mars.model;

public class BalanceModel extends BaseModel {
    private BalanceData data;

    public BalanceData getData() {
        return data;
    }

    public void setData(BalanceData data) {
        this.data = data;
    }

    public static class BalanceData {
        private double balance;
        private double withdrawLimit;
        private int withdrawCountRest;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getWithdrawLimit() {
            return withdrawLimit;
        }

        public void setWithdrawLimit(double withdrawLimit) {
            this.withdrawLimit = withdrawLimit;
        }

        public int getWithdrawCountRest() {
            return withdrawCountRest;
        }

        public void setWithdrawCountRest(int withdrawCountRest) {
            this.withdrawCountRest = withdrawCountRest;
        }
    }
}
