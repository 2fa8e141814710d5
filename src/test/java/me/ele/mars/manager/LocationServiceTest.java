/*
 * Checks that, for a signed-in user, the main screen's location fix of 31.2304, 121.4737 is
 * uploaded to run.api, becomes GlobalDataManager's city (code 310100) and location, and shows on
 * the city label.
 */
package me.ele.mars.manager;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The automatic fix of the main screen: matched to a city of the DB, stored, shown and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class LocationServiceTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void fixBecomesCurrentCityAndIsUploadedWhenSignedIn() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.launch(MainActivity.class, null);
        // The upload is the last step waited on; the city and location are asserted right after
        // it, so they are expected to be set by then.
        AppRun.waitFor(() -> run.api.location(AppRun.SEEDED_PHONE) != null);
        assertArrayEquals(new double[]{31.2304, 121.4737}, run.api.location(AppRun.SEEDED_PHONE), 1e-9);
        assertEquals("310100", GlobalDataManager.getInstance().getCity().getCode());
        assertEquals(31.2304, GlobalDataManager.getInstance().getLocation().getLatitude(), 1e-9);
        // The label is polled on its own, since the screen may redraw it after the upload.
        AppRun.waitFor(() -> "上海市".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
    }
}
