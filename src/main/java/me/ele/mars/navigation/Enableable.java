package me.ele.mars.navigation;

public interface Enableable {

    /**
     * Takes a back press that BaseActivity hands on while this is its back interceptor. True when
     * the screen leaves at once.
     */
    boolean onBackPressed();
}
