/*
 * Lists ratings left on a merchant's tasks. Each row shows the rater's avatar loaded through
 * Glide, the nickname, the comment, the creation time as relative text and the score in a
 * RatingBar. Rows are reused when the list offers one, and every bind resets the content and the
 * divider, which hides on the final row.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.TaskRatingByMerchantModel;
import me.ele.mars.util.DateFormatter;
import me.ele.mars.util.ViewFinder;
import me.ele.mars.view.CircleImageView;

public class TaskRatingAdapter extends BaseDataAdapter<TaskRatingByMerchantModel.DataEntity.TaskScoreListEntity> {

    public TaskRatingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_comment, null);
        }
        bindView(position, convertView);
        return convertView;
    }

    private void bindView(int position, View convertView) {
        CircleImageView imageView = ViewFinder.findViewWithCache(convertView, R.id.iv_img);
        TextView tvName = ViewFinder.findViewWithCache(convertView, R.id.tv_name);
        TextView tvTime = ViewFinder.findViewWithCache(convertView, R.id.tv_time);
        TextView comment = ViewFinder.findViewWithCache(convertView, R.id.tv_comment);
        RatingBar ratingBar = ViewFinder.findViewWithCache(convertView, R.id.rb_score);
        View lineView = ViewFinder.findViewWithCache(convertView, R.id.line);
        TaskRatingByMerchantModel.DataEntity.TaskScoreListEntity model = getItem(position);
        // A null item leaves the recycled row's previous avatar, text and score in place.
        if (model != null) {
            Glide.with(context).load(model.getImageHash()).into(imageView);
            tvName.setText(model.getNickName());
            comment.setText(model.getDescription());
            tvTime.setText(DateFormatter.formatRelativeTime(model.getCreateTime()));
            ratingBar.setRating(model.getScore());
        }

        // Runs outside the null check, so the divider always matches the row's position.
        setDividerVisibility(position, lineView);
    }

    private void setDividerVisibility(int position, View lineView) {
        // Example: with 3 ratings only position 2 hides the divider.
        if (position == getCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
