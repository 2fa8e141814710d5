/*
 * Runs under Robolectric with HostApp so that ResourceUtils can read the hot-city label from the
 * app's string resources. Plain strings and metre counts go in, and display text is compared on
 * the way out.
 */
package me.ele.mars.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;

/**
 * How the job lists write money and distances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class TextHelperTest {

    @Test
    public void moneyLosesOnlyTrailingDecimalZeros() {
        assertEquals("12", TextHelper.trimTrailingZeros("12.00"));
        assertEquals("12.5", TextHelper.trimTrailingZeros("12.50"));
        assertEquals("12.55", TextHelper.trimTrailingZeros("12.55"));
        assertEquals("10", TextHelper.trimTrailingZeros("10"));
        // "100" keeps its zeros, because only zeros after a decimal point are dropped.
        assertEquals("100", TextHelper.trimTrailingZeros("100"));
    }

    @Test
    public void cityInitialIsTheHotLabelOrTheFirstLetter() {
        assertEquals(ResourceUtils.getString(me.ele.mars.R.string.city_hot), TextHelper.getCityInitial("hot"));
        // A leading space is skipped and the first letter is upper-cased.
        assertEquals("B", TextHelper.getCityInitial(" beijing"));
    }

    @Test
    public void distanceIsMetresUpToAHundredThenKilometresCutToOneDecimal() {
        assertEquals("≤100m", TextHelper.formatDistance(100));
        // Just over 100 m switches to kilometres, and 101 gives 0.1km.
        assertEquals("0.1km", TextHelper.formatDistance(101));
        // 1299 m is 1.299 km and prints 1.2km, so the decimal is cut, not rounded.
        assertEquals("1.2km", TextHelper.formatDistance(1299));
        assertEquals("1.3km", TextHelper.formatDistance(1300));
        assertEquals("5.8km", TextHelper.formatDistance(5800));
    }
}
