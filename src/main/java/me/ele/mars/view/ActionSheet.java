/*
 * Builder holds titles, cancelability and listener, and b() moves them into a new sheet both as
 * fields and as fragment arguments before showing it. onCreateDialog reads the arguments back,
 * builds a vertical LinearLayout of buttons and places the dialog full width at the bottom. The
 * cancelled flag is shared by the button handlers and onDismiss, so a pick is reported as an index
 * first and then as a dismissal with isCancel false.
 */
package me.ele.mars.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of buttons at the bottom of the screen: the other buttons, then a cancel button. Built with
 * a(Context, FragmentManager), shown with b(); picks and dismissals go to the listener a.
 */
public class ActionSheet extends DialogFragment {
    private String cancelTitle;
    private String[] otherTitles;
    private a listener;
    /**
     * Starts true and is cleared only by an other-button click, so closing any other way (the
     * cancel button, back key, outside touch) reaches the listener as a cancel.
     */
    private boolean cancelled = true;

    public static Builder a(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Titles come back from the arguments because they outlive the fragment's fields when the
        // system recreates it.
        Bundle args = getArguments();
        if (args != null) {
            cancelTitle = args.getString("cancelTitle");
            otherTitles = args.getStringArray("otherTitles");
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Buttons appear in array order, and the listener gets the array position: with titles
        // {"Camera", "Album"}, tapping Album reports 1.
        for (int i = 0; i < otherTitles.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own position.
            final int index = i;
            Button button = new Button(getActivity());
            button.setText(otherTitles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss(), because dismiss triggers onDismiss, which reads
                    // this flag.
                    cancelled = false;
                    if (listener != null) {
                        listener.a(ActionSheet.this, index);
                    }
                    dismiss();
                }
            });
            panel.addView(button);
        }
        Button cancel = new Button(getActivity());
        cancel.setText(cancelTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves cancelled true, so onDismiss reports a cancel.
                dismiss();
            }
        });
        panel.addView(cancel);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen's bottom edge,
        // with height fitting the buttons.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Runs on every close, so after a pick the listener gets a(sheet, index) and then a(sheet,
     * false).
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.a(this, cancelled);
        }
    }

    /**
     * Listener: a(sheet, isCancel) on dismissal, a(sheet, index) when an other button is picked.
     */
    public interface a {

        void a(ActionSheet actionSheet, boolean isCancel);

        void a(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelTitle;
        /**
         * Defaults to an empty array, so a sheet with no other titles shows only the cancel
         * button.
         */
        private String[] otherTitles = new String[0];
        /**
         * Default false, so unless a(boolean) is called the sheet closes only through its buttons.
         */
        private boolean cancelableOnTouchOutside;
        private ActionSheet.a listener;

        /**
         * Private, so a Builder only comes from ActionSheet.a(Context, FragmentManager).
         */
        private Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /** Cancel button title. */
        public Builder a(int cancelTitleRes) {
            // If this is never called, cancelTitle stays null and the cancel button shows empty
            // text.
            cancelTitle = context.getString(cancelTitleRes);
            return this;
        }

        /** Titles of the other buttons, top to bottom. */
        public Builder a(String... titles) {
            // The array is kept by reference and shared with the sheet's arguments, so edits to it
            // before b() still take effect.
            otherTitles = titles;
            return this;
        }

        /** Whether a touch outside the sheet cancels it. */
        public Builder a(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder a(ActionSheet.a listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the sheet. */
        public ActionSheet b() {
            ActionSheet sheet = new ActionSheet();
            sheet.cancelTitle = cancelTitle;
            sheet.otherTitles = otherTitles;
            Bundle args = new Bundle();
            args.putString("cancelTitle", cancelTitle);
            args.putStringArray("otherTitles", otherTitles);
            sheet.setArguments(args);
            sheet.listener = listener;
            // DialogFragment.setCancelable covers the back key as well as outside touches, so
            // false blocks both.
            sheet.setCancelable(cancelableOnTouchOutside);
            // The fragment transaction runs later, so onCreateDialog has not run yet when the
            // sheet is returned.
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
