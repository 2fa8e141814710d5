// Stand-in for Lancet (me.ele:lancet-base), a build-time weaving library no registry here serves.
// Without its Gradle plugin nothing is woven, so the hooks are never called in place of the
// original methods and this placeholder has nothing to run.
package me.ele.lancet.base;

public final class Origin {

    private Origin() {
    }

    public static void callVoid() {
    }
}
