/*
 * Static cache holding at most one ItemModel per tab type constant. getModel builds a model lazily
 * on the first request for a known type and returns that same object afterwards, so the TabModel
 * passed on later calls is ignored. clearCache recycles every cached model through ReleaseConsumer
 * and then empties the map.
 */
package me.ele.mars.view.expandtabview;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.Map;

public class TabModelCache {

    public static final int TYPE_DEFAULT       = 0x01;
    public static final int TYPE_AREA          = 0x02;
    public static final int TYPE_CATEGORY      = 0x03;
    public static final int TYPE_ORDER_BY      = 0x04;

    private static Map<Integer, ItemModel> modelCache = new HashMap<>();

    private TabModelCache() {

    }

    /**
     * TYPE_DEFAULT builds a CategoryModel while TYPE_CATEGORY builds a BalanceTypeModel; a type
     * outside the four constants creates nothing, so getModel(0x05, t) returns null.
     */
    public static ItemModel getModel(int type, TabModel tabModel) {
        ItemModel itemModel = modelCache.get(type);
        switch (type) {
            case TYPE_DEFAULT:
                if (itemModel == null) {
                    modelCache.put(type, new CategoryModel(tabModel));
                }
                break;
            case TYPE_AREA:
                if (itemModel == null) {
                    modelCache.put(type, new AreaItemModel(tabModel));
                }
                break;
            case TYPE_ORDER_BY:
                if (itemModel == null) {
                    modelCache.put(type, new OrderByItemModel(tabModel));
                }
                break;
            case TYPE_CATEGORY:
                if (itemModel == null) {
                    modelCache.put(type, new BalanceTypeModel(tabModel));
                }
                break;
        }
        return modelCache.get(type);
    }

    public static void clearCache() {
        // Models are recycled before the map is cleared, because after clear they could no longer
        // be reached to release.
        Stream.of(modelCache).forEach(ReleaseConsumer.getInstance());
        modelCache.clear();
    }

    static void releaseEntry(Map.Entry entry) {
        ((ItemModel) entry.getValue()).recycle2();
    }
}
