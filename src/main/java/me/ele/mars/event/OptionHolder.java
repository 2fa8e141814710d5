package me.ele.mars.event;

/**
 * Merchant info for the company detail header: checked is the favourite state, title the name.
 */
public class OptionHolder {
    private boolean checked;
    private String title;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
