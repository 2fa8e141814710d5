/*
 * Keeps recently seen message ids in an in-memory list backed by an append-only text file in the
 * app's private files directory. The constructor loads the file, dropping unreadable or expired
 * lines and trimming to the newest MAX_RECORDS, and rewrites the file when anything was dropped.
 * tryRecord checks the list and, for a new id, appends it to both the list and the file through a
 * lazily opened appending sink. Any write failure deletes the file and drops the sink, so the next
 * append starts a fresh file while the in-memory list keeps its entries.
 */
package me.ele.mt.taco.internal.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import me.ele.utils.StreamUtils;
import me.ele.mt.taco.util.LogUtils;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 缓存一段时间内已经出现过的消息 id，用于过滤重复消息。
 * 文件格式：记录时的毫秒数(当前时间)，空格，消息 id，换行。
 *
 *    1491554365326 307-7ef3a7b3
 *    1491555574394 307-7ef3a7b3
 */
public class ReceivingRecords {

    private static final String TAG = "ReceivingRecord";

    /**
     * Cap applied while loading; appends at runtime do not trim the list.
     */
    public static int MAX_RECORDS = 100;
    /**
     * Two hours in milliseconds: 2 * 3600 * 1000 = 7,200,000.
     */
    public static int EXPIRE_MS = 2 * 3600 * 1000;

    private File file;
    private List<Record> records;
    /**
     * Appending sink shared across append calls; it is null until the first append and again after
     * reset.
     */
    private BufferedSink sink;

    public ReceivingRecords(Context context) {
        file = new File(context.getFilesDir(), "me_ele_sdk_taco_message_record");
        records = new LinkedList<>();
        try {
            load();
        } catch (IOException e) {
            // An IOException from load, such as a line without a space after the timestamp,
            // deletes the file; records read before the bad line remain in the list.
            reset();
        }
    }

    public boolean tryRecord(String identifier) {
        if (contains(identifier)) {
            return false;
        }
        append(identifier);
        return true;
    }

    /**
     * reset first closes the appending sink and deletes the file, so the list is written into a
     * new file from scratch. A failure here deletes the file again.
     */
    private void rewriteFile() {
        BufferedSink sink = null;
        try {
            reset();
            sink = Okio.buffer(Okio.sink(file));
            for (Record record : records) {
                record.write(sink);
            }
        } catch (IOException e) {
            reset();
        } finally {
            closeQuietly(sink);
        }
    }

    /**
     * Expiry example: a record stamped 1491554365326 is dropped once the clock passes
     * 1491561565326. Trimming removes the first, oldest entry whenever the list exceeds
     * MAX_RECORDS, so with 105 valid lines only the last 100 survive.
     */
    private void load() throws IOException {
        boolean shouldRewrite = false;
        if (file.exists()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file));
                while (!source.exhausted()) {
                    Record record = Record.read(source);
                    if (record == null || record.isExpired()) {
                        shouldRewrite = true;
                        continue;
                    }
                    records.add(record);
                    if (records.size() > MAX_RECORDS) {
                        records.remove(0);
                        shouldRewrite = true;
                    }
                }
            } finally {
                StreamUtils.closeQuietly(source);
            }
            if (shouldRewrite) {
                rewriteFile();
            }
        }
    }

    /**
     * Append mode keeps the existing lines, and the sink stays open across calls.
     */
    private void openSink() throws IOException {
        if (sink == null) {
            sink = Okio.buffer(Okio.appendingSink(file));
        }
    }

    private void closeQuietly(BufferedSink sink) {
        try {
            if (sink != null) sink.close();
        } catch (IOException ignore) {
        }
    }

    private void reset() {
        closeQuietly(sink);
        sink = null;
        file.delete();
    }

    /**
     * The record enters the list before the write. Even if writing fails and the file is reset,
     * the id still counts as seen for this instance. Flushing after every record keeps the file
     * current if the process dies.
     */
    private void append(String identifier) {
        Record record = new Record(identifier, System.currentTimeMillis());
        records.add(record);
        try {
            openSink();
            record.write(sink);
            sink.flush();
        } catch (IOException e) {
            reset();
        }
    }

    /**
     * Linear scan comparing ids exactly. Expiry is not rechecked here, so loaded ids stay matched
     * for the life of the instance.
     */
    private boolean contains(String identifier) {
        for (Record r : records) {
            if (r.id.equals(identifier)) {
                LogUtils.logInfo("Record", " has record: " + r);
                return true;
            }
        }
        return false;
    }

    static class Record {
        String id;
        long time;

        public Record(String id, long time) {
            this.id = id;
            this.time = time;
        }

        /**
         * Parses one "timestamp space id" line. A non-numeric start makes readDecimalLong throw a
         * runtime exception; the rest of the line is then skipped and null returned, so load drops
         * it. A missing space throws IOException, which aborts the whole load. Null is also
         * returned when reading the id line yields null.
         */
        public static Record read(BufferedSource source) throws IOException {
            long t = -1;
            try {
                t = source.readDecimalLong();
            } catch (RuntimeException e) {
                source.readUtf8Line();
                return null;
            }

            if (source.readByte() != ' ') {
                throw new IOException("format error");
            }

            String id = source.readUtf8Line();
            return id == null ? null : new Record(id, t);
        }

        /**
         * Writes the format read expects, such as "1491554365326 307-7ef3a7b3\n".
         */
        public void write(BufferedSink sink) throws IOException {
            sink.writeDecimalLong(time);
            sink.writeByte(' ');
            sink.writeUtf8(id);
            sink.writeByte('\n');
        }

        /**
         * A record exactly at time plus EXPIRE_MS still counts as valid; only a strictly later
         * clock expires it.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() > time + EXPIRE_MS;
        }

        @Override
        public String toString() {
            return "Record{" +
                    "id='" + id + '\'' +
                    ", time=" + time +
                    '}';
        }
    }
}
