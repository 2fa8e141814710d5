/*
 * Uploads stored custom logs as a Station. shouldUpload reports whether the LogDatabase holds any
 * rows. upload adds one batch of rows to the shared UploadBuilder, with a callback that removes
 * them after success.
 */
package me.ele.skynet.custom;

import me.ele.skynet.core.Station;
import me.ele.skynet.core.upload.UploadBuilder;
import me.ele.skynet.core.upload.UploadCallback;
import me.ele.skynet.core.util.CompressionSettings;
import me.ele.skynet.core.util.LogFactory;
import me.ele.skynet.support.database.LogDatabase;
import me.ele.skynet.support.database.QueryResult;

public class CustomUploader extends Station {

    private static LogFactory.Logger2 logger = LogFactory.createLogger("Station");

    public LogDatabase store;

    public CustomUploader(LogDatabase store) {
        this.store = store;
    }

    @Override
    public boolean shouldUpload() {
        long count = store.countLogs();
        return count > 0;
    }

    @Override
    public void upload(UploadBuilder uploadBuilder) {
        // Batch size comes from getNetAmount, so it is 10 to 1000 rows, 300 by default.
        final QueryResult result = store.queryLimit(CompressionSettings.getNetAmount());

        // A null query result adds nothing to the builder.
        if (result != null) {
            logger.debug("【upload】 custom data log, count " + result.getIds().size());

            uploadBuilder.addSource(result.getSource()).addCallback(new UploadCallback() {
                // The queried rows are deleted once the upload succeeded; after a failure they
                // stay for the next post.
                @Override
                public void onResult(boolean successful) {
                    if (successful) {
                        store.deleteByIds(result.getIds());
                    }
                }
            });
        }
    }
}
