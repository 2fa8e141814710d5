/*
 * Two-value enum, PUBLISH or ENROLLEND, with no fields or methods.
 */
package me.ele.mars.model.enums;

public enum TaskStatus {
    PUBLISH,
    ENROLLEND
}
