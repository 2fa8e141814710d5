/*
 * Receives whether a sync succeeded; NO_OP ignores the result for callers that need none.
 */
package me.ele.gandalf;

public interface SyncCallback {
    void onResult(boolean success);

    SyncCallback NO_OP = new SyncCallback() {
        @Override
        public void onResult(boolean success) {
        }
    };
}
