/*
 * Enum with a single constant, HOME, and no other members.
 */
package me.ele.mars.model.enums;

public enum  Banner{

    HOME,
}
