/*
 * Class-level annotation kept at runtime, which BaseFragment reads to name the page for analytics,
 * using the class name when it is missing or blank.
 */
package me.ele.mars.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageName {
    String name();
}
