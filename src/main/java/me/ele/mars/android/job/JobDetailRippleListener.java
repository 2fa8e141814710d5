package me.ele.mars.android.job;

import com.andexert.library.RippleView;

/**
 * Forwards ripple completion to onCallClick on the fragment; it holds only the fragment, so
 * nothing but the view varies per call.
 */
final class JobDetailRippleListener implements RippleView.OnRippleCompleteListener {
    private final JobTaskDetailActivity.JobDetailFragment fragment;

    private JobDetailRippleListener(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        this.fragment = jobDetailFragment;
    }

    public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRippleListener(jobDetailFragment);
    }

    private static RippleView.OnRippleCompleteListener newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRippleListener(jobDetailFragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.onCallClick(view);
    }
}
