package me.ele.patch.download;

import me.ele.upgrademanager.download.Cancelable;

/**
 * The patch SDK's name for a Cancelable download or request.
 */
public interface DownloadHandle extends Cancelable {

    /**
     * Stands for "no task running"; cancelling it does nothing.
     */
    DownloadHandle IDLE = new DownloadHandle() {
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
    DownloadHandle EMPTY = new DownloadHandle() {
        @Override
        public boolean isCancelled() {
            return true;
        }

        @Override
        public void cancel() {
        }
    };
}
