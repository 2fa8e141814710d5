package me.ele.sdk.taco.socket.exception;

/**
 * An error after which the socket is not retried.
 */
public class DealTacoException extends TacoSocketException {

    public DealTacoException(String reason) {
        super(reason);
    }
}
