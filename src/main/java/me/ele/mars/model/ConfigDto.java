/*
 * A code and value pair; only value has a getter.
 */
package me.ele.mars.model;

import java.io.Serializable;

public class ConfigDto implements Serializable {
    private String code;
    private String value;

    public String getValue() {
        return value;
    }

}
