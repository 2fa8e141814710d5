package me.ele.sdk.taco.socket.exception;

/**
 * The server does not know the app key or secret.
 */
public class InvalidAppException extends TacoSocketException {

    public InvalidAppException(String reason) {
        super(reason);
    }
}
