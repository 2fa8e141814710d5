/*
 * An exception that carries one of two failure kinds, built mostly through static factories that
 * pair a kind with a cause and an optional message.
 */
package me.ele.upgrademanager;

public class UpgradeError extends Exception {
    private Type type;

    public static UpgradeError downloadError(Throwable throwable) {
        // The throwable must be non-null, since its localized message is read here and used as
        // this error's message.
        return downloadError(throwable.getLocalizedMessage(), throwable);
    }

    public static UpgradeError checkNewVersionError(Throwable throwable) {
        return checkNewVersionError(throwable.getLocalizedMessage(), throwable);
    }

    public static UpgradeError downloadError(String message, Throwable throwable) {
        return new UpgradeError(Type.DOWNLOAD_ERROR, message, throwable);
    }

    public static UpgradeError checkNewVersionError(String message, Throwable throwable) {
        return new UpgradeError(Type.CHECK_NEW_VERSION_ERROR, message, throwable);
    }

    public UpgradeError(Type type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    /**
     * 建议直接使用 getCause()来获取出错的原因
     */
    @Deprecated
    public Exception getException() {
        Throwable cause = getCause();
        // Returns null when there is no cause and returns the cause itself when it is an
        // Exception; any other Throwable, such as an Error, is wrapped in a new Exception.
        return cause == null || cause instanceof Exception ? (Exception) cause : new Exception(cause);
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        // Appends the kind after the usual class name and message, giving text such as
        // "...UpgradeError: timeout, type=DOWNLOAD_ERROR".
        return super.toString() + ", type=" + type;
    }

    public static enum Type {
        CHECK_NEW_VERSION_ERROR, DOWNLOAD_ERROR
    }
}
