/*
 * Wraps the job detail fragment in a Runnable whose run calls onLocationResult, so the fragment
 * can be passed wherever a Runnable is expected; the thread it runs on depends on whoever executes
 * it.
 */
package me.ele.mars.android.job;

final class JobDetailRunnable implements Runnable {
    private final JobTaskDetailActivity.JobDetailFragment fragment;

    private JobDetailRunnable(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        this.fragment = jobDetailFragment;
    }

    public static Runnable create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRunnable(jobDetailFragment);
    }

    private static Runnable newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment) {
        return new JobDetailRunnable(jobDetailFragment);
    }

    @Override
    public void run() {
        this.fragment.onLocationResult();
    }
}
