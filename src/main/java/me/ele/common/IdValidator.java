package me.ele.common;

import java.util.regex.Pattern;

/**
 * Checks that a stored device id has the 8-4-4-4-12 hex form the provider generates.
 */
public class IdValidator {

    private static final Pattern UUID_PATTERN =
            Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    private IdValidator() {
    }

    public static boolean isValid(String id) {
        return id != null && UUID_PATTERN.matcher(id).matches();
    }
}
