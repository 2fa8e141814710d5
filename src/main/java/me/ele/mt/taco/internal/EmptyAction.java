/*
 * Abstract no-argument action whose create factory returns an instance that does nothing when
 * executed.
 */
package me.ele.mt.taco.internal;

public abstract class EmptyAction {

    abstract public void execute();

    static EmptyAction create() {
        return new EmptyAction() {
            @Override
            public void execute() {

            }
        };
    }
}
