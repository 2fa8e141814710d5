/*
 * Declares an empty final class with no members or behavior.
 */
package me.ele.skynet.support;

public final class SupportHolder {
}
