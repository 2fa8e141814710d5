/*
 * Connects the nine view fields of UserCommentActivity.UserCommentFragment to the comment form's
 * views, and clears them again. bind resolves each id against source, casts the view to the
 * field's declared type and stores it. unbind nulls every field that bind sets, so the fragment
 * keeps no references to views it no longer shows.
 */
package me.ele.mars.android.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.CommentTagsView;

public class UserCommentActivity$UserCommentFragment$$ViewBinder<T extends UserCommentActivity.UserCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
        target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingBar'");
        target.mRatingBar = finder.castView(view, R.id.ratingbar, "field 'mRatingBar'");
        view = finder.findRequiredView(source, R.id.layout_text_count, "field 'mLayoutTxtCount'");
        target.mLayoutTxtCount = finder.castView(view, R.id.layout_text_count, "field 'mLayoutTxtCount'");
        view = finder.findRequiredView(source, R.id.tv_count_at_least, "field 'mTvCountAtLeast'");
        target.mTvCountAtLeast = finder.castView(view, R.id.tv_count_at_least, "field 'mTvCountAtLeast'");
        view = finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'");
        target.mRvSubmit = finder.castView(view, R.id.rv_submit, "field 'mRvSubmit'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.comment_tags_view, "field 'mCommentTagsView'");
        target.mCommentTagsView = finder.castView(view, R.id.comment_tags_view, "field 'mCommentTagsView'");
        view = finder.findRequiredView(source, R.id.iv_gou, "field 'mIvGou'");
        target.mIvGou = finder.castView(view, R.id.iv_gou, "field 'mIvGou'");
    }

    @Override
    public void unbind(T target) {
        target.mEtComment = null;
        target.mTvCount = null;
        target.mRatingBar = null;
        target.mLayoutTxtCount = null;
        target.mTvCountAtLeast = null;
        target.mRvSubmit = null;
        target.mTvTitle = null;
        target.mCommentTagsView = null;
        target.mIvGou = null;
    }
}
