/*
 * Attaches a SpaceGroupingWatcher with group size 4 to a plain EditText and checks its text both
 * when typed digit by digit and when set in one go.
 */
package me.ele.mars.android.base;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;

/**
 * A card number typed into a field is grouped in fours, keeping every digit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SpaceGroupingWatcherTest {

    @Test
    public void cardNumberIsGroupedInFoursAsItIsTyped() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new SpaceGroupingWatcher(field, 4));
        // 19 digits appended one at a time give groups of 4, 4, 4, 4 and 3, which is 23 characters
        // with the four spaces.
        for (char digit : "6222020000000000001".toCharArray()) {
            field.append(String.valueOf(digit));
        }
        assertEquals("6222 0200 0000 0000 001", field.getText().toString());
        // The cursor stays at the end of the grouped text after each insertion.
        assertEquals(field.length(), field.getSelectionEnd());

        // Replacing the whole text with 8 digits gives exactly two groups and no trailing space.
        field.setText("62220200");
        assertEquals("6222 0200", field.getText().toString());
    }
}
