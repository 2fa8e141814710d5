/*
 * Collects the ids of all rows up front and exposes the blob column as a source, so a batch can be
 * read and then deleted by id.
 */
package me.ele.skynet.support.database;

import android.database.Cursor;

import java.util.ArrayList;

import okio.Source;

public class QueryResult {
    final ArrayList<Integer> ids = new ArrayList<>();
    final Source source;

    public QueryResult(Cursor cursor, String id, String blob) {
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndexOrThrow(id)));
        }
        // Rewinds so that the source starts at the first row; on an empty cursor the source yields
        // nothing.
        cursor.moveToFirst();

        source = new CursorBlobSource(
            cursor, cursor.getColumnIndexOrThrow(blob));
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public Source getSource() {
        return source;
    }
}
