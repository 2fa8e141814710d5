/*
 * Tests CompanyDetailActivity reached from a task detail. openCompany signs in with the seeded
 * phone, opens the "商场促销员" detail and taps its merchant row. It then waits until the favourite
 * button is enabled. The test turns the favourite on and off, checking the server and the star
 * each time. It then stops the server and checks that a failed tap leaves the star off and the
 * button usable again.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static me.ele.mars.android.job.JobRun.find;
import static me.ele.mars.android.job.JobRun.tapRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The merchant of a task, opened from its detail: its info, and the favourite star. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class CompanyDetailActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Returns only once rv_collect is enabled, so the first tap in a test is not lost.
     */
    private Activity openCompany() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        Activity detail = JobTaskDetailActivityTest.openDetail("商场促销员");
        tapRow(detail.getWindow().getDecorView(), "星选超市");
        Activity company = AppRun.next(detail);
        AppRun.waitFor(() -> company.findViewById(R.id.rv_collect).isEnabled());
        return company;
    }

    @Test
    public void favouriteOnAndOffAndTappableAgainWhenItFails() {
        Activity company = openCompany();
        View root = company.getWindow().getDecorView();
        assertNotNull(find(root, "星选超市"));
        assertTrue(AppRun.onScreen(company.findViewById(R.id.tv_title)));
        View star = company.findViewById(R.id.iv_collect);
        // The star starts unselected for the seeded user.
        assertFalse(star.isSelected());

        AppRun.tap(company.findViewById(R.id.rv_collect));
        // The server's record, not only the star, is checked after each tap.
        AppRun.waitFor(() -> run.api.isFavorite(AppRun.SEEDED_PHONE, 100));
        assertTrue(star.isSelected());

        // Each tap first waits for the button to be enabled again after the previous request.
        AppRun.waitFor(() -> company.findViewById(R.id.rv_collect).isEnabled());
        AppRun.tap(company.findViewById(R.id.rv_collect));
        AppRun.waitFor(() -> !run.api.isFavorite(AppRun.SEEDED_PHONE, 100));
        assertFalse(star.isSelected());

        // the stand-in gone: the request fails, the star is off again and the button can be tapped again
        AppRun.waitFor(() -> company.findViewById(R.id.rv_collect).isEnabled());
        // With the server stopped, the next tap's request fails.
        run.api.stop();
        AppRun.tap(company.findViewById(R.id.rv_collect));
        // After the failure the button becomes enabled again and the star stays unselected.
        AppRun.waitFor(() -> company.findViewById(R.id.rv_collect).isEnabled());
        assertFalse(star.isSelected());
    }
}
