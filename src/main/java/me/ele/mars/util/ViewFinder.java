package me.ele.mars.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child-view lookups in a SparseArray kept as the parent's tag, so later calls for the same
 * id skip findViewById. Any other tag object on the parent makes the cast throw, and a null lookup
 * result is looked up again next time.
 */
public class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T findViewWithCache(View view, int id) {
        SparseArray<View> listCacheContainer = (SparseArray<View>) view.getTag();
        if (listCacheContainer == null) {
            listCacheContainer = new SparseArray<View>();
            view.setTag(listCacheContainer);
        }
        T cachedView  = (T) listCacheContainer.get(id);
        if (cachedView == null) {
            cachedView = (T) view.findViewById(id);
            listCacheContainer.put(id, cachedView);
        }
        return cachedView;
    }
}
