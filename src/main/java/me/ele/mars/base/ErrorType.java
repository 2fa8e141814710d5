/*
 * States the error page can show.
 */
package me.ele.mars.base;

public enum ErrorType {
    /**
     * ErrorPageFragment maps each constant to one layout and one container.
     */
    NO_NET, LOADING, NO_DATA, LOAD_FAIL, NO_CITY
}
