package me.ele.mt.taco;

/**
 * Failure of a Taco sign-up or registration request, handed to {@link ITaco.TacoCallback#onError}.
 */
public class TacoException extends Exception {

    public TacoException(String message) {
        super(message);
    }

    public TacoException(Throwable cause) {
        super(cause);
    }
}
