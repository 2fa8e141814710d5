package me.ele.mars.android.job;

import com.andexert.library.RippleView;

/**
 * Forwards ripple completion to onAddressClick on the fragment with the rippled view; the fragment
 * stays referenced as long as this listener does.
 */
final class JobDetailRefreshRippleListener implements RippleView.OnRippleCompleteListener {
    private final JobTaskDetailActivity.JobDetailFragment fragment;

    private JobDetailRefreshRippleListener(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        this.fragment = jobDetailFragment;
    }

    public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRefreshRippleListener(jobDetailFragment);
    }

    private static RippleView.OnRippleCompleteListener newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRefreshRippleListener(jobDetailFragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.onAddressClick(view);
    }
}
