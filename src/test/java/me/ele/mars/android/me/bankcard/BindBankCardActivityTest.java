/*
 * Binds a card for a new account on the bind screen. The input helper fills each field on a
 * separate input screen opened by that field's row. A card number of the wrong length is refused
 * on the device with a toast, and no card reaches the server. The correct number is sent, the bind
 * screen closes, and the card list then shows the new card.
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
public class BindBankCardActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Taps the row, types the value on the input screen it opens and confirms. */
    private static void input(Activity screen, int row, String value) {
        // The row opens its own input screen; the value is set and submitted there, and a short
        // idle lets the bind screen take the result.
        AppRun.click(screen.findViewById(row));
        Activity input = AppRun.next(screen);
        ((EditText) input.findViewById(R.id.edit_text)).setText(value);
        AppRun.tap(input.findViewById(R.id.rv_submit));
        AppRun.idle(200);
    }

    @Test
    public void cardIsBoundAfterAWrongNumberIsRefused() {
        // A new account is used, so the card list starts with the add-card row rather than a card.
        run.api.addAccount("13900000003", true);
        Activity cards = BankCardActivityTest.bankCards("13900000003");
        AppRun.waitFor(() -> cards.findViewById(R.id.rv_add_bank_card).getVisibility() == View.VISIBLE);
        AppRun.click(cards.findViewById(R.id.rv_add_bank_card));
        // Waits until the click has actually started an activity before next takes it.
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(cards).peekNextStartedActivity() != null);
        Activity bind = AppRun.next(cards);
        assertEquals(BindBankCardActivity.class, bind.getClass());
        AppRun.idle(500);
        input(bind, R.id.rv_cardholder, "张三");
        input(bind, R.id.rv_id_card, "110105199003071239");
        AppRun.click(bind.findViewById(R.id.rv_bank));
        android.app.AlertDialog banks = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first bank in the list dialog.
        banks.getListView().performItemClick(null, 0, 0);
        // the harmless mistake: a card number of the wrong length
        input(bind, R.id.rv_bank_num, "62220200001");
        AppRun.click(bind.findViewById(R.id.rv_bind));
        // The 11-digit number is refused with a toast, and the server still holds no card for the
        // account.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(run.api.cards("13900000003").isEmpty());

        // The 19-digit number passes, and the bind screen finishes only after the server has
        // answered.
        input(bind, R.id.rv_bank_num, "6222020000000000002");
        AppRun.click(bind.findViewById(R.id.rv_bind));
        AppRun.waitFor(bind::isFinishing);
        // the card number arrives RSA-encrypted (genSignParams): the stand-in keeps it as sent
        assertEquals(1, run.api.cards("13900000003").size());
        // Back on the card list, the card item appears once the list has reloaded.
        AppRun.waitFor(() -> cards.findViewById(R.id.cv_bank_item).getVisibility() == View.VISIBLE);
    }
}
