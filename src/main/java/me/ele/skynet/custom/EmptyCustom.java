/*
 * Declares a final class with no fields or methods of its own.
 */
package me.ele.skynet.custom;

public final class EmptyCustom {
}
