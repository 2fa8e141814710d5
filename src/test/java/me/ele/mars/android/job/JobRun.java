package me.ele.mars.android.job;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;

/** What the job screens' tests share: the Jobs tab, rows found by their text, the filter popup. */
final class JobRun {
    private JobRun() {
    }

    /** Starts the main screen and taps the Jobs tab, as a user does; waits until the list shows. */
    static MainActivity openJobs(boolean waitForList) {
        MainActivity main = AppRun.launch(MainActivity.class, null);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        if (waitForList) {
            AppRun.waitFor(() -> find(jobs(main), "商场促销员") != null);
        }
        return main;
    }

    /** The Jobs tab's view. */
    static View jobs(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no JobFragment");
    }

    /** The shown TextView under root whose text is exactly the given one, or null. */
    static TextView find(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (its RippleView rv_item) that shows the given text. */
    static void tapRow(View root, String text) {
        View view = find(root, text);
        while (view.getId() != R.id.rv_item) {
            view = (View) view.getParent();
        }
        AppRun.click(view);
    }

    /** All shown text under root, one view a line. */
    static String text(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the filter tab with the given label and returns the popup's content once its rows show. */
    static View openTab(MainActivity main, String label, String rowText) {
        View tab = find(jobs(main), label);
        ((View) tab.getParent()).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.waitFor(() -> find(popup.getContentView(), rowText) != null);
        return popup.getContentView();
    }

    static Activity current(Activity from) {
        return AppRun.next(from);
    }
}
