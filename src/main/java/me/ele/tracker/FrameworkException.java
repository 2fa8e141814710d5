/*
 * Unchecked framework error built from either a cause or a message, visible only inside the
 * tracker package.
 */
package me.ele.tracker;

class FrameworkException extends IllegalStateException {

    public FrameworkException(Throwable cause) {
        super(cause);
    }

    public FrameworkException(String message) {
        super(message);
    }
}
