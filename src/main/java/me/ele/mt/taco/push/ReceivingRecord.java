/*
 * Remembers recently seen message ids so that a repeated id can be detected. The ids are kept in
 * memory and in an append-only text file under the app's files directory, one "timestamp id" line
 * per record. The constructor loads the file, then trims records beyond MAX_RECORDS and records
 * older than TTL_MS, rewriting the file when anything was removed. addIfAbsent appends new ids to
 * both the list and the file; a write failure deletes the file but keeps the in-memory list.
 */
package me.ele.mt.taco.push;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.AppInfo;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class ReceivingRecord {
    private static final String TAG = "ReceivingRecord";
    /**
     * # max cached records
     */
    public static int MAX_RECORDS = 50;
    /**
     * # record lives for at most 2 hours
     */
    public static int TTL_MS = 7200000;
    private File file;
    private List<Record> records;
    private BufferedSink writer;

    /**
     * The suffix keeps the files of different instances apart. If loading fails partway, records
     * already read stay in memory while the file is deleted.
     */
    public ReceivingRecord(@NonNull String suffix) {
        file = new File(AppInfo.getApplication().getFilesDir(), "me.ele.sdk.taco.message.record" + suffix);
        records = new ArrayList<>();

        try {
            loadFromFile();
        } catch (Exception e) {
            reset();
        }

        trimExpired();
    }

    /**
     * reset closes the append writer and deletes the file before it is rewritten from the list, so
     * the next append opens a fresh writer.
     */
    private void rewriteFile() {
        BufferedSink writer = null;
        try {
            reset();
            writer = Okio.buffer(Okio.sink(file));
            for (Record r : records) {
                writeRecord(writer, r);
            }
        } catch (Exception e) {
            reset();
        } finally {
            closeQuietly(writer);
        }
    }

    private void writeRecord(BufferedSink writer, Record record) throws IOException {
        writer.writeDecimalLong(record.timestamp);
        writer.writeByte(' ');
        writer.writeUtf8(record.id);
        writer.writeByte('\n');
    }

    /**
     * Returns null when the id line after the space is missing at end of input. A timestamp not
     * followed by a space throws.
     */
    private Record readRecord(BufferedSource reader) throws IOException {
        long ts = reader.readDecimalLong();
        if (reader.readByte() != ' ') {
            throw new IOException("format error");
        }

        String id = reader.readUtf8Line();
        if (id == null) {
            return null;
        }

        return new Record(id, ts);
    }

    private void loadFromFile() throws IOException {
        if (!file.exists()) {
            return;
        }

        BufferedSource reader = Okio.buffer(Okio.source(file));
        try {
            while (!reader.exhausted()) {
                Record r = readRecord(reader);
                if (r != null) {
                    records.add(r);
                }
            }
        } finally {
            reader.close();
        }
    }

    /**
     * Relies on records being oldest first, which appending keeps true. Example: 60 records with
     * MAX_RECORDS 50 gives start 10. If records 10 and 11 are past TTL and record 12 is not,
     * remove becomes 12 and the first 12 records are dropped. This runs only from the constructor.
     */
    private void trimExpired() {
        long now = System.currentTimeMillis();
        int start;
        int size = records.size();

        start = Math.max(0, size - MAX_RECORDS);

        // records before start exceed the cap and are always dropped
        int remove = start;
        for (int i = start; i < size; i++) {
            Record r = records.get(i);
            // Stops at the first record still within TTL, even if later ones have expired.
            if (r.timestamp + TTL_MS >= now) {
                break;
            }

            remove++;
        }

        if (remove > 0) {
            records.subList(0, remove).clear();
            rewriteFile();
        }
    }

    private void openWriter() throws IOException {
        if (writer != null) {
            return;
        }

        writer = Okio.buffer(Okio.appendingSink(file));
    }

    private void closeQuietly(BufferedSink writer) {
        if (writer == null) {
            return;
        }

        try {
            writer.close();
        } catch (IOException ignore) {
        }
    }

    private void reset() {
        closeQuietly(writer);
        writer = null;
        file.delete();
    }

    /**
     * The record stays in memory even when the write fails, so this instance still catches
     * duplicates of it.
     */
    private void addRecord(String msgId) {
        Record r = new Record(msgId, System.currentTimeMillis());
        records.add(r);
        try {
            openWriter();
            writeRecord(writer, r);
            writer.flush();
        } catch (IOException ignore) {
            reset();
        }
    }

    /**
     * Linear scan over the records loaded at construction plus those added since.
     */
    private boolean containsId(String msgId) {
        for (Record r : records) {
            if (r.id.equals(msgId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 已经收过消息，返回false
     * 没有收过消息，返回true，并且记录id
     */
    public boolean addIfAbsent(String msgId) {
        if (containsId(msgId)) {
            return false;
        }

        addRecord(msgId);
        return true;
    }

    private static class Record {
        String id;
        long timestamp;

        public Record(String id, long timestamp) {
            this.id = id;
            this.timestamp = timestamp;
        }
    }
}
