package me.ele.mars.model;

/**
 * data is the hash value the server pairs with the code it sent.
 */
public class SendMsgModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

}
