/*
 * Gives each new value the next index from 0 and returns the stored index when the value is
 * already present, so indexes stay gap-free.
 */
package me.ele.mars.util;

import android.util.SparseArray;

public class IndexedValueMap {
    private SparseArray<Object> values = new SparseArray<>();

    public int getOrAddIndex(Object value) {
        int index = values.indexOfValue(value);
        if (index == -1) {
            index = values.size();
            values.put(index, value);
        }
        return index;
    }
}
