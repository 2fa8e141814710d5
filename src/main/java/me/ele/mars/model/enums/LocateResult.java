/*
 * Two-value enum, SUCCESS or FAIL, with no fields or behaviour.
 */
package me.ele.mars.model.enums;

public enum LocateResult {
    SUCCESS,FAIL
}
