/*
 * Wraps the balance reply: BalanceData holds the balance, the withdraw limit and
 * withdrawCountRest, all read-only to callers.
 */
package me.ele.mars.model;

public class BalanceModel extends BaseModel {
    private BalanceData data;

    public BalanceData getData() {
        return data;
    }

    public static class BalanceData {
        private double balance;
        private double withdrawLimit;
        private int withdrawCountRest;

        public double getBalance() {
            return balance;
        }

        public double getWithdrawLimit() {
            return withdrawLimit;
        }

        /**
         * An int, so it stays 0 if never filled.
         */
        public int getWithdrawCountRest() {
            return withdrawCountRest;
        }

    }
}
