package me.ele.mars.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.NotificationMainListModel;
import me.ele.mars.util.ViewFinder;

/**
 * Adapter for notification categories. Each category's icon color cycles through the colors below
 * by position.
 */
public class NotificationMainAdapter extends BaseDataAdapter<NotificationMainListModel.Row> {

    private int[] colors = new int[]{
            0xFFFF9264, 0xFFFFD56A, 0xFF00AAE1, 0xFF00D2CB, 0xFF8C93CD
    };

    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Takes a BaseActivity as the context. Item clicks are forwarded to the given listener after
     * the ripple finishes.
     */
    public NotificationMainAdapter(BaseActivity context, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        NotificationMainListModel.Row item = getItem(position);

        if (view == null) {
            view = View.inflate(context, R.layout.item_notification_main_list, null);
        }
        TextView tvIcon = ViewFinder.findViewWithCache(view, R.id.tvIcon);
        TextView tvTitle = ViewFinder.findViewWithCache(view, R.id.tvTitle);
        TextView tvContent = ViewFinder.findViewWithCache(view, R.id.tvContent);
        TextView tvRemind = ViewFinder.findViewWithCache(view, R.id.tv_remind);

        tvIcon.setText(item.getIcon());

        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        // The badge shows only for an unread category with a positive total. Its text is set
        // either way.
        tvRemind.setVisibility(item.isNoRead() && item.getCategorytotal() > 0 ? View.VISIBLE : View.GONE);
        tvRemind.setText(String.valueOf(item.getCategorytotal()));

        GradientDrawable drawable = (GradientDrawable) tvIcon.getBackground().mutate();
        // Cycles through the 5 colors. For example, position 7 uses index 7 % 5 = 2, which is
        // 0xFF00AAE1.
        drawable.setColor(colors[position % (colors.length)]);
        RippleView rvItem = ViewFinder.findViewWithCache(view, R.id.rvItem);
        // Set again on every bind, so the listener carries the position this row now shows.
        rvItem.setOnRippleCompleteListener(NotificationItemClickListener.create(NotificationMainAdapter.this,parent,rvItem,position));
        return view;
    }

    /**
     * The parent must be an AdapterView, such as the ListView this adapter backs, or the cast
     * throws. The id passed on is the position.
     */
    final void dispatchItemClick(ViewGroup parent,RippleView rvItem,int position,RippleView v){
        if (itemClickListener != null) {
            itemClickListener.onItemClick((AdapterView<?>) parent, rvItem, position, getItemId(position));
        }
    }
}
