/*
 * Connects a ripple view to the report task fragment's submit handling, firing only when the
 * ripple animation finishes. The fragment is held for as long as the listener is.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

/**
 * Forwards ripple completion to dispatchSubmitClicked on the report fragment; apart from the
 * rippled view it passes no extra argument.
 */
final class ReportTaskRippleListener implements RippleView.OnRippleCompleteListener {
    private final ReportTaskActivity.ReportTaskFragment fragment;

    private ReportTaskRippleListener(ReportTaskActivity.ReportTaskFragment reportTaskFragment) {
        this.fragment = reportTaskFragment;
    }

    public static RippleView.OnRippleCompleteListener create(ReportTaskActivity.ReportTaskFragment reportTaskFragment) {
        return new ReportTaskRippleListener(reportTaskFragment);
    }

    private static RippleView.OnRippleCompleteListener newInstance(ReportTaskActivity.ReportTaskFragment reportTaskFragment) {
        return new ReportTaskRippleListener(reportTaskFragment);
    }

    @Override
    public void onComplete(RippleView view) {
        // Calls the static dispatchSubmitClicked, handing the fragment in as an argument instead
        // of calling a method on it.
        ReportTaskActivity.ReportTaskFragment.dispatchSubmitClicked(this.fragment, view);
    }
}
