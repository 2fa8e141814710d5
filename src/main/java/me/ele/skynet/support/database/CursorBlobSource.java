/*
 * Streams the blobs of one cursor column, row after row, as a single okio source. The cursor must
 * sit on its first row before the first read, and closing the source closes the cursor.
 */
package me.ele.skynet.support.database;

import android.database.Cursor;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public class CursorBlobSource implements Source {
    private final Cursor cursor;
    private final int column;
    private Buffer buffer = new Buffer();
    private boolean firstLoaded;

    public CursorBlobSource(Cursor cursor, int column) {
        this.cursor = cursor;
        this.column = column;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // moveToNext never lands on the first row, so that row's blob is loaded here, once.
        if (!firstLoaded && cursor.isFirst()) {
            firstLoaded = true;
            buffer.write(cursor.getBlob(column));
        }

        // Loads whole rows until the buffer can fill the request or the rows run out. With 10-byte
        // blobs and byteCount 25, three rows load, 25 bytes go out and 5 stay buffered; an empty
        // buffer makes the read return -1.
        while (buffer.size() < byteCount && cursor.moveToNext()) {
            buffer.write(cursor.getBlob(column));
        }

        return buffer.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        cursor.close();
    }
}
