/*
 * Renders the user's part-time tasks as list rows and treats null entries in the item list as
 * blank spacer rows of bottom_tab_height. Item rows keep a ViewHolder in the view's tag. Each
 * holder owns one ActionClickListener wired to both action buttons, and bindItem rewrites that
 * listener's position and status on every bind, so a click on a recycled row reports the data now
 * shown. The task's status decides the status text, the colour of the text and strip, and which
 * action buttons appear. Clicks go to the ActionListener given to the constructor, and rebind
 * refreshes one visible row in place.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.enums.Status;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.JobTypeResources;
import me.ele.mars.util.ResourceUtils;

public class MyWorkAdapter extends BaseDataAdapter<PartTimeTask> {

    /**
     * Receives button clicks from every row; when it is null, ActionClickListener drops clicks.
     */
    private ActionListener actionListener;

    /**
     * View-type values returned by getItemViewType must stay within 0 to getViewTypeCount() minus
     * 1 for ListView recycling to work.
     */
    private static final int TYPE_SPACER = 0;
    private static final int TYPE_ITEM = 1;

    public MyWorkAdapter(Context context, ActionListener listener) {
        super(context);
        this.actionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a spacer row; every non-null task is an item row.
        return getItems().get(position) == null ? TYPE_SPACER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep ListView from handing a spacer view to an item row as convertView, or the
        // reverse, which would break the ViewHolder tag cast.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ViewHolder holder;
                // The holder is built only on first inflation, which keeps findViewById and
                // listener creation out of the scroll path; recycled views reuse the stored holder
                // and listener.
                if (view == null) {
                    view = View.inflate(context, R.layout.item_mywork, null);
                    holder = new ViewHolder();
                    holder.setTypeNameView((TextView) view.findViewById(R.id.tv_typename));
                    holder.setTypeIconView((ImageView) view.findViewById(R.id.iv_type));
                    holder.setColorView(view.findViewById(R.id.colorView));
                    holder.setTitleView((TextView) view.findViewById(R.id.tv_work_title));
                    holder.setMerchantView((TextView) view.findViewById(R.id.tv_workinfo));
                    holder.setJobTimeView((TextView) view.findViewById(R.id.tv_workdate));
                    holder.setTopDivider(view.findViewById(R.id.line_top));
                    holder.setStatusView((TextView) view.findViewById(R.id.tv_status));
                    holder.setRightButton((TextView) view.findViewById(R.id.tv_right));
                    holder.setLeftButton((TextView) view.findViewById(R.id.tv_left));
                    holder.setActionLayout((RelativeLayout) view.findViewById(R.id.layout_action));

                    // One listener serves both buttons. The clicked button arrives as the view
                    // argument in onClick, and its tag holds the status action set in bindItem.
                    holder.setActionListener(new ActionClickListener(actionListener));
                    holder.getRightButton().setOnClickListener(holder.getActionListener());
                    holder.getLeftButton().setOnClickListener(holder.getActionListener());
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                bindItem(holder, position);
                break;

            case TYPE_SPACER:
                view = createSpacerView(convertView);
                break;
        }

        return view;
    }

    @NonNull
    private View createSpacerView(View convertView) {
        // Builds a fresh blank View on every call, whatever convertView holds.
        // AbsListView.LayoutParams is the params type for AbsListView children, and the height
        // comes from the bottom_tab_height dimension.
        View spacer = new View(context);
        spacer.setLayoutParams(
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelSize(R.dimen.bottom_tab_height)));
        convertView = spacer;
        return convertView;
    }

    /**
     * Refreshes one row already on screen without a full notifyDataSetChanged. convertView must be
     * an item row built by getView, because spacer views carry no ViewHolder tag. A null view is
     * ignored.
     */
    public void rebind(View convertView, int position) {
        if (convertView != null) {
            // Rebind using the holder stored on the item view
            ViewHolder holder = (ViewHolder) convertView.getTag();
            bindItem(holder, position);
        }
    }

    /**
     * Spacer positions return null from getItem and leave the holder untouched.
     */
    private void bindItem(ViewHolder holder, int position) {
        PartTimeTask item = getItem(position);
        if (item != null) {

            // 2.1 Bind interaction
            holder.getActionListener().setPosition(position);
            // 2.2 Bind Action Buttons
            Status status = item.getStatus();
            // The status text, the text colour and the colour strip all use the same status colour
            // resource.
            if (status != null) {
                holder.getStatusView().setText(status.getStatus());
                holder.getStatusView().setTextColor(ResourceUtils.getColor(status.getColor()));
                holder.getColorView().setBackgroundColor(ResourceUtils.getColor(status.getColor()));

                // Runs before isHaveAction, getRight and getLeft are read, so the buttons reflect
                // whatever it sets from the rating flag and task type.
                status.handleApprovedAction(status, item.getIsRating(), item.getTaskType());
                if (status.isHaveAction()) {
                    holder.getActionLayout().setVisibility(View.VISIBLE);
                    // The action object goes into the button's tag so the click handler can tell
                    // which action was pressed. Background and enabled state both follow isEnable,
                    // so a disabled action shows bg_accept_unenable and ignores taps.
                    if (status.getRight() != null) {
                        holder.getRightButton().setTag(status.getRight());
                        holder.getRightButton().setVisibility(View.VISIBLE);
                        holder.getRightButton().setText(status.getRight().getAction());
                        if (status.getRight().isEnable()) {
                            holder.getRightButton().setBackgroundResource(R.drawable.bg_accept);
                        } else {
                            holder.getRightButton().setBackgroundResource(R.drawable.bg_accept_unenable);
                        }
                        holder.getRightButton().setEnabled(status.getRight().isEnable());
                    } else {
                        holder.getRightButton().setVisibility(View.GONE);
                    }

                    // Unlike the right button, the left one is only shown or hidden and labelled;
                    // its background and enabled state are not set here.
                    if (status.getLeft() != null) {
                        holder.getLeftButton().setTag(status.getLeft());
                        holder.getLeftButton().setVisibility(View.VISIBLE);
                        holder.getLeftButton().setText(status.getLeft().getAction());
                    } else {
                        holder.getLeftButton().setVisibility(View.GONE);
                    }
                } else {
                    // Hiding the whole action layout covers both buttons, so their individual
                    // visibility is left as the last bind set it.
                    holder.getActionLayout().setVisibility(View.GONE);
                }
            } else {
                holder.getStatusView().setText("");
                holder.getActionLayout().setVisibility(View.GONE);
            }
            // Set after the branch so that even a null status replaces whatever status the
            // recycled row's listener held before.
            holder.getActionListener().setStatus(status);

            // 2.3 Bind Text Content
            holder.getTitleView().setText(item.getTitle());
            holder.getMerchantView().setText(item.getMerchantName());
            CommonUtils.setTextIfNotEmpty(holder.getJobTimeView(),
                    ResourceUtils.getString(R.string.ticket_time_text) + " " + item.getJobTime());
            // 2.4 Bind types
            bindTaskType(holder, item);
            // 2.5 Bind style period
            if (position == 0) {
                // Only the row at position 0 hides its top divider; rows 1, 2 and onward show it.
                holder.getTopDivider().setVisibility(View.GONE);
            } else {
                holder.getTopDivider().setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindTaskType(ViewHolder holder, PartTimeTask item) {
        // Only element 0 of the resource array, the icon, is used; the type label comes from the
        // task itself.
        int[] typeRes = JobTypeResources.getJobTypeResources(item.getTaskType());
        holder.getTypeNameView().setText(item.getTaskTypeName());
        holder.getTypeIconView().setImageResource(typeRes[0]);
    }

    /**
     * Per-row click handler whose position and status can be changed, so one instance can follow
     * its row through recycling as bindItem updates both on each bind.
     */
    public static class ActionClickListener implements View.OnClickListener {

        private ActionListener listener;
        private int position;
        private Status status;

        public ActionClickListener(ActionListener listener) {
            this.listener = listener;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onActionClick(view, position, getStatus());
            }
        }
    }

    /**
     * Callback given to the adapter's constructor. It receives the clicked button, the row
     * position and the row's status, which may be null.
     */
    public interface ActionListener {
        void onActionClick(View view, int position, Status status);
    }

    /**
     * Caches the row's child views and its ActionClickListener so binding skips findViewById; each
     * instance lives in its row view's tag.
     */
    private class ViewHolder {
        private TextView titleView;
        private TextView statusView;
        private TextView merchantView;
        private TextView jobTimeView;
        private TextView rightButton;
        private TextView leftButton;
        private View colorView;
        private CardView cardView;
        private RelativeLayout actionLayout;
        private TextView typeNameView;
        private ImageView typeIconView;
        private ActionClickListener actionClickListener;
        private View topDivider;

        public View getTopDivider() {
            return topDivider;
        }

        public void setTopDivider(View topDivider) {
            this.topDivider = topDivider;
        }

        public TextView getJobTimeView() {
            return jobTimeView;
        }

        public void setJobTimeView(TextView jobTimeView) {
            this.jobTimeView = jobTimeView;
        }

        public TextView getTypeNameView() {
            return typeNameView;
        }

        public void setTypeNameView(TextView typeNameView) {
            this.typeNameView = typeNameView;
        }

        public ImageView getTypeIconView() {
            return typeIconView;
        }

        public void setTypeIconView(ImageView typeIconView) {
            this.typeIconView = typeIconView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public void setActionListener(ActionClickListener actionClickListener) {
            this.actionClickListener = actionClickListener;
        }

        public void setActionLayout(RelativeLayout actionLayout) {
            this.actionLayout = actionLayout;
        }

        public void setMerchantView(TextView merchantView) {
            this.merchantView = merchantView;
        }

        public void setStatusView(TextView statusView) {
            this.statusView = statusView;
        }

        public void setRightButton(TextView rightButton) {
            this.rightButton = rightButton;
        }

        public void setLeftButton(TextView leftButton) {
            this.leftButton = leftButton;
        }

        public void setCardView(CardView cardView) {
            this.cardView = cardView;
        }

        public void setColorView(View colorView) {
            this.colorView = colorView;
        }

        public ActionClickListener getActionListener() {
            return actionClickListener;
        }

        public RelativeLayout getActionLayout() {
            return actionLayout;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public TextView getMerchantView() {
            return merchantView;
        }

        public TextView getRightButton() {
            return rightButton;
        }

        public TextView getLeftButton() {
            return leftButton;
        }

        public CardView getCardView() {
            return cardView;
        }

        public View getColorView() {
            return colorView;
        }
    }
}
