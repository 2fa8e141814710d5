package me.ele.mars.navigation;

public interface Enableable {

    /**
     * Boolean flag named for page-name tracking. The interface declares nothing else.
     */
    boolean getTrackPageName();
}
