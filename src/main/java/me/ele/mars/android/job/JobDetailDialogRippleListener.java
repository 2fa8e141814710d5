/*
 * Adapts a ripple-complete event into a call on the job detail fragment, carrying the alert dialog
 * fixed when the listener is built. Instances come only from the static factories because the
 * constructor is private, and the factories return the listener typed as the ripple interface.
 */
package me.ele.mars.android.job;

import android.support.v7.app.AlertDialog;

import com.andexert.library.RippleView;

/**
 * Runs dismissAndFinish on the fragment with the captured dialog only after the ripple animation
 * completes, not on the raw tap.
 */
final class JobDetailDialogRippleListener implements RippleView.OnRippleCompleteListener {
    private final JobTaskDetailActivity.JobDetailFragment fragment;
    private final AlertDialog dialog;

    private JobDetailDialogRippleListener(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, AlertDialog alertDialog) {
        this.fragment = jobDetailFragment;
        this.dialog = alertDialog;
    }

    public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, AlertDialog alertDialog) {
        return new JobDetailDialogRippleListener(jobDetailFragment, alertDialog);
    }

    private static RippleView.OnRippleCompleteListener newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, AlertDialog alertDialog) {
        return new JobDetailDialogRippleListener(jobDetailFragment, alertDialog);
    }

    @Override
    public void onComplete(RippleView view) {
        // The view passed on is the ripple view that finished animating, not a view of the dialog;
        // the dialog itself is the one captured at creation.
        this.fragment.dismissAndFinish(this.dialog, view);
    }
}
