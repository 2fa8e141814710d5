/*
 * An unchecked exception that carries only a message, with no cause.
 */
package me.ele.mt.grand;

public class GrandException extends RuntimeException {

    public GrandException(String message) {
        super(message);
    }
}
