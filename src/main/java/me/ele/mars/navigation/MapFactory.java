package me.ele.mars.navigation;

import me.ele.mars.manager.MapManager;
import me.ele.mars.manager.contract.MapView2;

public class MapFactory {

    private MapFactory() {
    }

    /**
     * Always returns the shared MapManager singleton, not a new instance.
     */
    public static MapView2 getMapManager() {
        return MapManager.getInstance();
    }
}
