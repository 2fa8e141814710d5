/*
 * Type-level annotation holding a string array; SOURCE retention means the compiler drops it, so
 * reflection never sees it.
 */
package me.ele.deadpool.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Labels {
    String[] values();
}
