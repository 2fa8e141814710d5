/*
 * Contract for something that can be dismissed and can report whether it has been.
 */
package me.ele.mars.navigation;

public interface Dismissable {

    void dismiss();

    boolean isDismissed();
}
