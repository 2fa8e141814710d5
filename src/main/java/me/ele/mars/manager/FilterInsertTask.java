/*
 * Wraps a filter-list response and its version string as a Runnable, so DataSyncManager can hand
 * it to runInTx and have insertFilterData run inside one database transaction.
 */
package me.ele.mars.manager;

import retrofit2.Response;

final class FilterInsertTask implements Runnable {
    private final DataSyncManager manager;
    private final Response response;
    private final String config;

    private FilterInsertTask(DataSyncManager manager, Response response, String config) {
        this.manager = manager;
        this.response = response;
        this.config = config;
    }

    /**
     * create() only forwards to createTask, and callers receive a plain Runnable rather than the
     * class type.
     */
    public static Runnable create(DataSyncManager manager, Response response, String config) {
        return createTask(manager, response, config);
    }

    private static Runnable createTask(DataSyncManager manager, Response response, String config) {
        return new FilterInsertTask(manager, response, config);
    }

    @Override
    public void run() {
        manager.insertFilterData(response, config);
    }
}
