/*
 * Withdraws part of the seeded balance, starting from the Me tab. The amount screen keeps its next
 * button disabled for an amount above the balance. The password screen then shows the amount, and
 * six pad digits pay it out. Afterwards the balance on the server, the toast and both screens are
 * checked.
 */
package me.ele.mars.android.me.bankcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
public class WithdrawCashActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void withdrawalNotAboveTheBalanceIsPaidOut() {
        MeTab tab = MeTab.open(AppRun.SEEDED_PHONE);
        // The withdraw button is enabled only after the tab's data has loaded.
        AppRun.waitFor(() -> tab.view.findViewById(R.id.btn_withdraw).isEnabled());
        AppRun.click(tab.view.findViewById(R.id.rv_withdraw));
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(tab.main).peekNextStartedActivity() != null);
        Activity withdraw = AppRun.next(tab.main);
        assertEquals(WithdrawCashActivity.class, withdraw.getClass());
        TextView card = (TextView) withdraw.findViewById(R.id.tv_withdraw_cash_card);
        // The payout card is shown by its last four digits, 0001.
        AppRun.waitFor(() -> card.getText().toString().endsWith("0001"));
        EditText amount = (EditText) withdraw.findViewById(R.id.et_amount);
        View next = withdraw.findViewById(R.id.btn_next_step);
        // the harmless mistake: more than the balance
        amount.setText("150");
        assertFalse(next.isEnabled());
        // An amount within the balance enables next.
        amount.setText("30.5");
        assertTrue(next.isEnabled());
        AppRun.click(withdraw.findViewById(R.id.rv_next_step));
        Activity password = AppRun.next(withdraw);
        // The amount is shown with two decimals, so 30.5 becomes ￥30.50.
        assertEquals("￥30.50", ((TextView) password.findViewById(R.id.tv_amount)).getText().toString());
        AppRun.idle(300);
        BankCardActivityTest.typePassword(password, "123456");
        AppRun.waitFor(password::isFinishing);
        // The balance drops to 69.5, so it stood at 100 before the 30.5 was paid out; 0.001 allows
        // for floating-point error.
        assertEquals(69.5, run.api.balance(AppRun.SEEDED_PHONE), 0.001);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The amount screen is finished along with the password screen after the payout.
        assertTrue(withdraw.isFinishing());
    }
}
