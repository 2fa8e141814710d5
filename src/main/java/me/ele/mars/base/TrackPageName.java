/*
 * Class-level annotation kept at runtime that names the event BaseFragment tracks in onCreate. If
 * it is missing or blank, no event is sent.
 */
package me.ele.mars.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 追踪页面名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TrackPageName {
    String name();
}
