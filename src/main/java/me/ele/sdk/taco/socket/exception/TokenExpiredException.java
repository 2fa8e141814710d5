package me.ele.sdk.taco.socket.exception;

/**
 * The server reports the token as expired.
 */
public class TokenExpiredException extends TacoSocketException {

    public TokenExpiredException(String reason) {
        super(reason);
    }
}
