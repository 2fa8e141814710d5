package me.ele.upgrademanager.download;

/**
 * A started check, download or report that can be cancelled.
 */
public interface Cancelable {

    /**
     * Returned when nothing was started; it counts as cancelled.
     */
    Cancelable EMPTY = new Cancelable() {
        @Override
        public boolean isCancelled() {
            return true;
        }

        @Override
        public void cancel() {
        }
    };

    boolean isCancelled();

    void cancel();
}
