/*
 * Groups push and message permission name strings as compile-time constants in a nested class, so
 * every caller uses the same value.
 */
package me.ele.mars;

public final class Permissions {
    public static final class Permission {
        public static final String C2D_MESSAGE_PERMISSION = "me.ele.mars.permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE_PERMISSION = "me.ele.mars.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "me.ele.mars.permission.MIPUSH_RECEIVE";
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService.me.ele.mars";
    }
}
