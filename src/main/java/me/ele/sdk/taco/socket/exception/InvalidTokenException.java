package me.ele.sdk.taco.socket.exception;

/**
 * The server rejected the token.
 */
public class InvalidTokenException extends TacoSocketException {

    public InvalidTokenException(String reason) {
        super(reason);
    }
}
