/*
 * Unbinds the seeded account's card starting from the card list. The unbind screen's password pad
 * is typed in two parts: five digits, then a sixth. The server then drops the card, the screen
 * closes and the list shows the add-card row again.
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
public class UnbindBankCardActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void cardIsUnboundWithThePayPassword() {
        Activity cards = BankCardActivityTest.bankCards(AppRun.SEEDED_PHONE);
        AppRun.waitFor(() -> cards.findViewById(R.id.cv_bank_item).getVisibility() == View.VISIBLE);
        // The row starts the unbind screen; the wait makes sure it has started before next takes
        // it.
        AppRun.click(cards.findViewById(R.id.rv_unbind));
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(cards).peekNextStartedActivity() != null);
        Activity unbind = AppRun.next(cards);
        assertEquals(UnbindBankCardActivity.class, unbind.getClass());
        // the pad sends nothing until six digits are in
        BankCardActivityTest.typePassword(unbind, "12345");
        AppRun.idle(300);
        // The server still holding its one card after the idle shows that the first five digits
        // sent nothing.
        assertEquals(1, run.api.cards(AppRun.SEEDED_PHONE).size());
        // The sixth digit completes the password and sends the unbind.
        BankCardActivityTest.typePassword(unbind, "6");
        AppRun.waitFor(() -> run.api.cards(AppRun.SEEDED_PHONE).isEmpty());
        AppRun.waitFor(unbind::isFinishing);
        AppRun.waitFor(() -> cards.findViewById(R.id.rv_add_bank_card).getVisibility() == View.VISIBLE);
    }
}
