package me.ele.mt.logging;

/**
 * Given to muted tags. Every call is accepted and discarded.
 */
public class NullLogger implements Logger2 {

    private int level;

    /**
     * level for null logger is ignored. we have to mimic a real one.
     */
    @Override
    public void setLevel(int level) {
        // The level is stored only so getLevel returns it. It never affects output.
        this.level = level;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    /**
     * Listeners are dropped, so adding one never makes a muted tag print.
     */
    @Override
    public void addListener(LogListener listener) {
        //empty
    }

    @Override
    public void debug(String msg) {
        //empty
    }

    @Override
    public void debug(String msg, Throwable exception) {
        //empty
    }

    @Override
    public void verbose(String msg) {
        //empty
    }

    @Override
    public void verbose(String msg, Throwable exception) {
        //empty
    }

    @Override
    public void info(String msg) {
        //empty
    }

    @Override
    public void info(String msg, Throwable exception) {
        //empty
    }

    @Override
    public void warn(String msg) {
        //empty
    }

    @Override
    public void warn(String msg, Throwable exception) {
        //empty
    }

    @Override
    public void error(String msg) {
        //empty
    }

    @Override
    public void error(String msg, Throwable exception) {
        //empty
    }

    @Override
    public void wtf(String msg) {
        //empty
    }

    @Override
    public void wtf(String msg, Throwable exception) {
        //empty
    }
}
