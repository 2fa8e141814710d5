/*
 * Concrete tab. createView inflates the tab item and shows the label, setSelected toggles the
 * selected state of icon and text, and updateTitle shows a chosen filter title or falls back to
 * the label. Popup content comes from the item model that TabModelCache returns for tabId, and
 * onPopupDismissed clears that cache.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.ResourceUtils;

public class SimpleTabModel<T> extends TabModel<T> {

    @Bind(R.id.name)
    protected TextView tvName;

    @Bind(R.id.icon)
    protected ImageView ivIcon;

    private int tabId;
    private String label;
    private View itemView;

    @Override
    public View createView(Context context) {
        itemView = View.inflate(context, R.layout.expandtabview_tabitem_layout, null);
        ButterKnife.bind(this, itemView);
        tvName.setText(label);
        return itemView;
    }

    @Override
    public void setSelected(boolean selected) {
        // createView must run first, because the bound fields are null before it.
        ivIcon.setSelected(selected);
        tvName.setSelected(selected);
    }

    @Override
    public View createContentView(Context context) {
        return TabModelCache.getModel(tabId, this).createView(context);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return DefaultClickListener.getInstance();
    }

    static void clearView(View view) {

    }

    @Override
    public void updateTitle(String title) {
        trackFilter(title);
        // Titles equal to the "all" text or the default-sort text, and empty titles, show the
        // label instead, so choosing everything or the default order restores the tab name.
        if (ResourceUtils.getString(R.string.job_all).equals(title) ||
                ResourceUtils.getString(R.string.job_default_sort).equals(title) || "".equals(title)) {
            tvName.setText(label);
        } else {
            tvName.setText(title);
        }
    }

    /**
     * Three fixed titles each send a tracking event under their own key; other titles send
     * nothing.
     */
    private void trackFilter(String title) {
        if ("默认排序".equals(title)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2483), null);
        } else if ("距离最近".equals(title)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2484), null);
        } else if ("薪资最高".equals(title)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2485), null);
        }
    }

    @Override
    public void onPopupDismissed() {
        TabModelCache.clearCache();
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
