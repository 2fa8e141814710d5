/*
 * Horizontal bar of filter tabs that share one popup window. Each added SimpleTabModel builds its
 * own tab view, which gets an equal share of the width and a click listener that calls
 * onTabClicked. onTabClicked runs the model's click listener, records tracking events, then shows
 * the popup anchored for that model. dismissLater defers its work to the calling thread's message
 * queue.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.android.AppContext;
import me.ele.mars.track.TrackHelper;

public class ExpandTabView extends LinearLayout {

    private List<SimpleTabModel> tabs = new ArrayList<>();
    private Context context;
    private TabPopupWindow popup;

    public ExpandTabView(Context context) {
        super(context);
        this.context = context;
        this.popup = new TabPopupWindow(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.popup = new TabPopupWindow(context);
    }

    @NonNull
    private View createTabView(SimpleTabModel model) {
        View itemView = model.createView(context);
        itemView.setOnClickListener(TabItemClickListener.create(this, model, itemView));
        // Zero width with weight 1 splits the bar evenly; with three tabs, each takes a third.
        itemView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return itemView;
    }

    final void onTabClicked(SimpleTabModel model, View anchor, View clickedView) {
        // Tracking happens only when the model has a click listener, but the popup is shown either
        // way.
        if (model.getClickListener() != null) {
            model.getClickListener().onClick(clickedView);
            trackTab(model.getLabel());
            TCAgent.onEvent(context, "filter_event", model.getLabel());
        }

        /*maintain the popup box*/
        popup.show(anchor, model);
    }

    /**
     * Only the three fixed labels send a tracking event, each with its own key into the app's
     * track event table; other labels send nothing.
     */
    private void trackTab(String label) {
        if ("分类".equals(label)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2480), null);
        } else if ("区域".equals(label)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2481), null);
        } else if ("结算".equals(label)) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2482), null);
        }
    }

    /**
     * The given list is appended to the tab list and only its tabs get views, so a second call
     * adds its batch after the first.
     */
    public void addTabs(List<SimpleTabModel> tabs) {
        this.tabs.addAll(tabs);
        initLayout();
        for (SimpleTabModel tab : tabs) {
            this.addView(createTabView(tab));
        }
    }

    public void addTab(SimpleTabModel tab) {
        this.tabs.add(tab);
        initLayout();
        this.addView(createTabView(tab));
    }

    private void initLayout() {
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
    }

    final void dismissPopup() {
        popup.dismiss();
    }

    public void dismissLater() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().post(ExpandTabRunnable.create(this));
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }
}
