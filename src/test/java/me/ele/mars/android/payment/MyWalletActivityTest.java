/*
 * Checks the wallet screen: its balance, the withdraw button, the first bill's amount and the link
 * to the instructions screen. wallet() is the entry point that the bill detail test also uses.
 */
package me.ele.mars.android.payment;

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
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.me.MeTab;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MyWalletActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Opens the wallet from the Me tab and waits for its bill list. */
    static Activity wallet() {
        Activity wallet = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.rv_my_wallet);
        ListView list = (ListView) wallet.findViewById(R.id.list);
        // All three checks are needed: the adapter must be set, must hold more than one item, and
        // must have laid out more than one row. Without them, a caller's getChildAt(1) could be
        // null.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
        return wallet;
    }

    @Test
    public void walletShowsBalanceAndBills() {
        Activity wallet = wallet();
        assertEquals("￥100.00", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertTrue(wallet.findViewById(R.id.btn_withdraw).isEnabled());
        ListView list = (ListView) wallet.findViewById(R.id.list);
        View bill = list.getChildAt(1);
        assertEquals("+100.00", ((TextView) bill.findViewById(R.id.tv_bill_amount)).getText().toString());
        // AppRun.tap touches through the window's decor view and fails if rv_submit is not wholly
        // on screen.
        AppRun.tap(wallet.findViewById(R.id.rv_submit));
        // The exact class is compared, so a subclass would fail.
        assertEquals(WalletInstructionsActivity.class, AppRun.next(wallet).getClass());
    }
}
