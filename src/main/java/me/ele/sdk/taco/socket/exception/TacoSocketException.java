package me.ele.sdk.taco.socket.exception;

import java.io.IOException;

/**
 * Error code sent by the push server; it ends the current stream.
 */
public class TacoSocketException extends IOException {

    public TacoSocketException(String reason) {
        super(reason);
    }
}
