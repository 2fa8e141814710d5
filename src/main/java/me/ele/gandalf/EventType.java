/*
 * Lists the event kinds with the integer code each carries. permittedTypes gives every kind, or in
 * the restricted mode only page, event and device-info; the nested holder builds both sets on its
 * first use.
 */
package me.ele.gandalf;

import java.util.EnumSet;
import java.util.Set;

public enum EventType {
    UNKNOWN(-1001), DEBUG(-1), PAGE(1), EVENT(2), REQUEST(3), FRAMEWORK(4),
    DEVICE_INFO(5), WEB_URL(6), RESPONSE(7), ERROR(8), APPLIST(9), RISK(10);

    private int type;

    EventType(int i) {
        type = i;
    }

    public int getType() {
        return type;
    }

    public static Set<EventType> permittedTypes(boolean isPrimary) {
        return isPrimary ? PermittedTypeSets.DEFAULT_TYPES : PermittedTypeSets.ALL_TYPES;
    }

    private static class PermittedTypeSets {

        static final Set<EventType> ALL_TYPES = EnumSet.allOf(EventType.class);
        static final Set<EventType> DEFAULT_TYPES = EnumSet.of(PAGE, EVENT, DEVICE_INFO);

    }
}
