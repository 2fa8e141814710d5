/*
 * Holds a reply's code and msg; isSuccess is true only when code is exactly "200".
 */
package me.ele.mars.model;

public class BaseModel {
    public String code;

    public String msg;

    public boolean isSuccess() {
        // Calling equals on the constant gives false, not an exception, when code is null.
        return "200".equals(code);
    }
}
