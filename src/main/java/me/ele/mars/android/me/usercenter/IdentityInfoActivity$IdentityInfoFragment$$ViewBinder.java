/*
 * Wires the identity-info fragment's four fields to views by id: the real-name and ID-card edit
 * texts, the submit ripple and the check icon. bind fails with the quoted field name if any view
 * is missing or of the wrong type, and unbind nulls all four so the fragment keeps no stale views.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class IdentityInfoActivity$IdentityInfoFragment$$ViewBinder<T extends IdentityInfoActivity.IdentityInfoFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_input_realname, "field 'mEtRealName'");
        // castView casts the found view to the field's declared EditText type.
        target.mEtRealName = finder.castView(view, R.id.et_input_realname, "field 'mEtRealName'");
        view = finder.findRequiredView(source, R.id.et_input_id_card, "field 'mEtIDCard'");
        target.mEtIDCard = finder.castView(view, R.id.et_input_id_card, "field 'mEtIDCard'");
        view = finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'");
        target.mRvSubmit = finder.castView(view, R.id.rv_submit, "field 'mRvSubmit'");
        view = finder.findRequiredView(source, R.id.iv_gou, "field 'mIvGou'");
        target.mIvGou = finder.castView(view, R.id.iv_gou, "field 'mIvGou'");
    }

    @Override
    public void unbind(T target) {
        target.mEtRealName = null;
        target.mEtIDCard = null;
        target.mRvSubmit = null;
        target.mIvGou = null;
    }
}
