/*
 * Hands out the shared MapManager singleton as a MapViewDelegate, so all callers share one map.
 */
package me.ele.mars.navigation;

import me.ele.mars.manager.MapManager;
import me.ele.mars.manager.contract.MapViewDelegate;

public class MapFactory {

    private MapFactory() {
    }

    public static MapViewDelegate getMapManager() {
        return MapManager.getInstance();
    }
}
