/*
 * Gives the other bank-card tests two helpers: the route from the Me tab to the card list, and
 * typing on a password pad. Its own test checks that the seeded account's bound card is shown with
 * its number masked.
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
public class BankCardActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** The bank cards, reached from the Me tab through the user centre. */
    static Activity bankCards(String phone) {
        // The user centre is opened from the Me tab and then its bank-card row; next returns the
        // screen that click started.
        Activity center = MeTab.open(phone).tap(R.id.layout_userinfo);
        center.findViewById(R.id.layout_bank_card).performClick();
        Activity cards = AppRun.next(center);
        // Lets the screen load its cards before the caller looks at it.
        AppRun.idle(500);
        return cards;
    }

    /** Types digits on the password pad of the screen. */
    static void typePassword(Activity screen, String digits) {
        // The pad's first child is the text field; digits are appended one at a time, so the
        // field's text grows one character per step.
        EditText input = (EditText) ((ViewGroup) screen.findViewById(R.id.gpv_password)).getChildAt(0);
        for (char c : digits.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    @Test
    public void boundCardIsShownMasked() {
        Activity cards = bankCards(AppRun.SEEDED_PHONE);
        TextView number = (TextView) cards.findViewById(R.id.tv_bank_num);
        // Waits for the last four digits 0001; the next check makes sure the first fifteen digits
        // are not shown in full.
        AppRun.waitFor(() -> number.getText().toString().endsWith("0001"));
        assertFalse(number.getText().toString().contains("622202000000000"));
        // A bound card shows the card item and hides the add-card row.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.cv_bank_item).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.rv_add_bank_card).getVisibility());
    }
}
