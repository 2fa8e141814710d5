/*
 * Two-value enum, REGISTER or EXIAOXIAN, holding no data or behaviour.
 */
package me.ele.mars.model.enums;

public enum SourceType {
    REGISTER,
    EXIAOXIAN
}
