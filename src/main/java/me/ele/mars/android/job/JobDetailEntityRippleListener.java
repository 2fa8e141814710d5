/*
 * Turns the end of a ripple on a company entry into a call on the job detail fragment, carrying
 * the merchant entity bound at creation. Construction goes through the static factories, which
 * hide the private constructor and return the ripple interface type.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

import me.ele.mars.model.MerchantExtEntity;

/**
 * Hands the merchant entity given at creation, plus the rippled view, to onCompanyClick when the
 * ripple completes; the entity reference never changes afterwards.
 */
final class JobDetailEntityRippleListener implements RippleView.OnRippleCompleteListener {
    private final JobTaskDetailActivity.JobDetailFragment fragment;
    /**
     * Kept as given to create, including null; nothing here checks or copies it.
     */
    private final MerchantExtEntity entity;

    private JobDetailEntityRippleListener(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, MerchantExtEntity merchantExtEntity) {
        this.fragment = jobDetailFragment;
        this.entity = merchantExtEntity;
    }

    public static RippleView.OnRippleCompleteListener create(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, MerchantExtEntity merchantExtEntity) {
        return new JobDetailEntityRippleListener(jobDetailFragment, merchantExtEntity);
    }

    private static RippleView.OnRippleCompleteListener newInstance(JobTaskDetailActivity.JobDetailFragment jobDetailFragment, MerchantExtEntity merchantExtEntity) {
        return new JobDetailEntityRippleListener(jobDetailFragment, merchantExtEntity);
    }

    @Override
    public void onComplete(RippleView view) {
        // The fragment receives the entity first and the finished ripple view second, so one
        // handler can serve several company rows.
        this.fragment.onCompanyClick(this.entity, view);
    }
}
