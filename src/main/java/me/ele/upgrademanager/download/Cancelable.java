package me.ele.upgrademanager.download;

/**
 * A started check, download or report that can be cancelled. Both spellings of the query are in
 * use: an implementation gives one, and the other answers the same.
 */
public interface Cancelable {

    /**
     * Stands for "no task running"; cancelling it does nothing.
     */
    Cancelable NONE = new Cancelable() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void cancel() {
        }
    };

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

    default boolean isCancelled() {
        return isCanceled();
    }

    default boolean isCanceled() {
        return isCancelled();
    }

    void cancel();
}
