/*
 * Binds a specific text view to a ripple view so the job detail fragment's copyGroupNum receives
 * both once the animation ends. Instances come from the static factories, since the constructor is
 * private.
 */
package me.ele.mars.android.job;

import android.widget.TextView;

import com.andexert.library.RippleView;

/**
 * Ripple-complete callback that hands the text view fixed at creation, plus the rippled view, to
 * copyGroupNum on the fragment.
 */
final class JobDetailTextRippleListener implements RippleView.OnRippleCompleteListener {
    private final JobTaskDetailActivity.JobDetailFragment fragment;
    /**
     * Fixed at construction, so the handler always reads this text view, whatever ripple view
     * triggered it.
     */
    private final TextView textView;

    private JobDetailTextRippleListener(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, TextView textView) {
        this.fragment = jobDetailFragment;
        this.textView = textView;
    }

    public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, TextView textView) {
        return new JobDetailTextRippleListener(jobDetailFragment, textView);
    }

    private static RippleView.OnRippleCompleteListener newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, TextView textView) {
        return new JobDetailTextRippleListener(jobDetailFragment, textView);
    }

    @Override
    public void onComplete(RippleView view) {
        // The text view goes first and the rippled view second, matching copyGroupNum's parameter
        // order.
        this.fragment.copyGroupNum(this.textView, view);
    }
}
