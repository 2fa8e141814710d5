/*
 * Runs a queue of steps one at a time. start marks the chain active and runs the first step, and
 * each later proceed call removes and runs the next step.
 */
package me.ele.upgrademanager;

import java.util.LinkedList;

public class ActionChain {

    public interface Action {
        boolean run();
    }

    private boolean started = false;
    private boolean cancelled = false;
    private LinkedList<Action> actions;
    private Runnable onFinished;

    public ActionChain(LinkedList<Action> actions, Runnable onFinished) {
        this.actions = actions;
        this.onFinished = onFinished;
    }

    public void start() {
        started = true;
        proceed();
    }

    public void cancel() {
        cancelled = true;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Returns false once cancelled, and true without using a step before start. Otherwise it
     * returns the popped step's result; pop throws when no steps remain.
     */
    public boolean proceed() {
        if (cancelled) {
            return false;
        }
        if (!started) {
            return true;
        }
        Action action = actions.pop();
        return action != null && action.run();
    }

}
