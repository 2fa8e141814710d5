/*
 * Renders notification messages as rows with an unread marker, title, short date, content and a
 * round icon. The icon's colour and text come from the NotificationStatus that matches the message
 * type. Rows reuse convertView, child lookups go through ViewFinder.findViewWithCache, and the
 * divider is hidden on the last row.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.MessageListModel;
import me.ele.mars.model.enums.NotificationStatus;
import me.ele.mars.util.DateFormatter;
import me.ele.mars.util.ViewFinder;

public class NotificationCenterAdapter extends BaseDataAdapter<MessageListModel.Message> {

    public NotificationCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MessageListModel.Message item = getItem(position);
        if (view == null) {
            view = View.inflate(context, R.layout.item_notificaiton_center, null);
        }
        ImageView ivRemind = ViewFinder.findViewWithCache(view, R.id.ivRemind);
        TextView tvIcon = ViewFinder.findViewWithCache(view, R.id.tvIcon);
        TextView tvTitle = ViewFinder.findViewWithCache(view, R.id.tv_title);
        TextView tv_date = ViewFinder.findViewWithCache(view, R.id.tv_date);
        TextView tv_content = ViewFinder.findViewWithCache(view, R.id.tv_content);

        ivRemind.setVisibility(item.isRead() == true ? View.GONE : View.VISIBLE);
        tvTitle.setText(item.getTitle());
        tv_date.setText(DateFormatter.formatShortTime(item.getCreateAt()));
        tv_content.setText(item.getContent());


        View divider = ViewFinder.findViewWithCache(view, R.id.divider);
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // A type with no matching status gives null, which falls to the default icon branch.
        NotificationStatus status = NotificationStatus.revertByType(item.getType());
        // mutate() gives this row its own drawable state, so setting the colour does not recolour
        // other rows that share the same background resource. The cast needs the background to be
        // a GradientDrawable both from the layout and from shape_circle_extapp, because a recycled
        // row may still carry the latter.
        GradientDrawable drawable = (GradientDrawable) tvIcon.getBackground().mutate();
        if (status != null) {
            drawable.setColor(status.getColor());
            tvIcon.setText(status.getIcon());
        } else {
            // Replacing the background drops the colour that an earlier bind may have set on a
            // recycled row.
            tvIcon.setBackgroundResource(R.drawable.shape_circle_extapp);
            tvIcon.setText("");
        }


        return view;
    }
}
