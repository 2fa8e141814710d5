package me.ele.mars.model;

/**
 * data is true while there are unread messages.
 */
public class HaveReadModel extends BaseModel {
    private boolean data;

    public boolean isData() {
        return data;
    }

}
