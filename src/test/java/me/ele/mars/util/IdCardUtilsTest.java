/*
 * Plain JUnit checks of IdCardUtils.isValidIdCard. Two 18-character numbers pass, one ending in
 * lowercase x, and so does a 15-digit number. Separate cases fail on the check character, the
 * region, month 13, a 16-character length and a letter inside the digits.
 */
package me.ele.mars.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilsTest {

    @Test
    public void checksRegionDateAndCheckCharacter() {
        assertTrue(IdCardUtils.isValidIdCard("110105199003071239"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        assertTrue(IdCardUtils.isValidIdCard("110105900307123"));
        assertFalse(IdCardUtils.isValidIdCard("110105199003071234"));
        assertFalse(IdCardUtils.isValidIdCard("990105199003071239"));
        assertFalse(IdCardUtils.isValidIdCard("110105199013071239"));
        assertFalse(IdCardUtils.isValidIdCard("1101051990030712"));
        assertFalse(IdCardUtils.isValidIdCard("1101X5199003071239"));
    }
}
