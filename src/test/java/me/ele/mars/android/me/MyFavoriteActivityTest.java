/*
 * Checks that a company favourited on the fake server, id 101, shows in the favourites list and
 * opens its page with that id under "data" in the "intentData" bundle.
 */
package me.ele.mars.android.me;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MyFavoriteActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void favouriteCompanyIsListedAndOpens() {
        MeTab tab = MeTab.open(AppRun.SEEDED_PHONE);
        // The favourite is added after the Me tab opens but before the list screen does, so the
        // list's load includes it.
        run.api.addFavorite(AppRun.SEEDED_PHONE, 101);
        Activity favorites = tab.tap(R.id.rv_mycollection);
        ListView list = (ListView) favorites.findViewById(R.id.list);
        // The wait needs an adapter, at least one item and laid-out child views, because a row is
        // then clicked as a view.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        assertTrue(MeTab.hasText(list, "青柠咖啡"));
        // Child index getHeaderViewsCount() skips any header rows; with no header it is 0, the
        // first listed company.
        AppRun.click(list.getChildAt(list.getHeaderViewsCount()));
        Activity company = AppRun.next(favorites);
        assertEquals(101, company.getIntent().getBundleExtra("intentData").getInt("data"));
    }
}
