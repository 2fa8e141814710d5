package me.ele.mars.event;

/**
 * Amount of a successful withdrawal.
 */
public class AmountHolder {
    private double amount;

    public AmountHolder(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
