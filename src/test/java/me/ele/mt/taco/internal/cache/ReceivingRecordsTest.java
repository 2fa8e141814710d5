/*
 * Writes ReceivingRecords' file by hand in the app's files directory: a garbage line, then a line
 * with the current time in milliseconds and id m1. It then loads ReceivingRecords from it on a
 * separate thread. tryRecord must report m1 as already seen and m2 as new.
 */
package me.ele.mt.taco.internal.cache;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ReceivingRecordsTest {

    /** A line that is no record is passed over; the records after it still count as received. */
    @Test
    public void unreadableLineIsSkippedAndLaterRecordsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "me_ele_sdk_taco_message_record"))) {
            out.write(("garbage\n" + System.currentTimeMillis() + " m1\n").getBytes(StandardCharsets.UTF_8));
        }
        // A one-element array lets the lambda hand the loaded instance back to the test thread.
        ReceivingRecords[] loaded = {null};
        Thread load = new Thread(() -> loaded[0] = new ReceivingRecords(context));
        // The thread is a daemon so that, if loading hangs, the stuck thread does not keep the JVM
        // alive.
        load.setDaemon(true);
        load.start();
        // Waiting at most 5 s turns a load that never ends into a test failure rather than a hung
        // run.
        load.join(5000);
        assertFalse("loading the records never ends", load.isAlive());
        // tryRecord returns false for an id already in the file and true for a new one.
        assertFalse(loaded[0].tryRecord("m1"));
        assertTrue(loaded[0].tryRecord("m2"));
    }
}
