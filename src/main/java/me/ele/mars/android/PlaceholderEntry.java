/*
 * Declares an empty public class with no fields or methods.
 */
package me.ele.mars.android;

public class PlaceholderEntry {
}
