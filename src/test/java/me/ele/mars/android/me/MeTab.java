package me.ele.mars.android.me;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.manager.PayPasswordManager;

/**
 * The way a user reaches the screens of the Me tab: signed in, on the main screen, with the Me tab
 * selected. Not a test.
 */
public final class MeTab {
    public final MainActivity main;
    public final View view;

    private MeTab(MainActivity main, View view) {
        this.main = main;
        this.view = view;
    }

    /** Signs in with the phone, opens the main screen and selects its Me tab. */
    public static MeTab open(String phone) {
        // as in a new process: the gate's state of an earlier test's session is gone
        PayPasswordManager.getInstance().setPswConfig(null);
        AppRun.signIn(phone);
        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        AppRun.idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return new MeTab(main, f.getView());
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps the row with this id and returns the screen it opens. */
    public Activity tap(int id) {
        AppRun.click(view.findViewById(id));
        return AppRun.next(main);
    }

    /** Whether the view or one inside it shows exactly this text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
