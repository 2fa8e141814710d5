/*
 * Click listener bound to one tab: it keeps the ExpandTabView, the tab's SimpleTabModel and a view
 * fixed at creation, and on click forwards all three plus the clicked view to onTabClicked.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

final class TabItemClickListener implements View.OnClickListener {
    private final ExpandTabView tabView;
    private final SimpleTabModel model;
    /**
     * Fixed at creation, so it can differ from the view passed to onClick.
     */
    private final View view;

    private TabItemClickListener(ExpandTabView tabView, SimpleTabModel model, View view) {
        this.tabView = tabView;
        this.model = model;
        this.view = view;
    }

    public static View.OnClickListener create(ExpandTabView tabView, SimpleTabModel model, View view) {
        return new TabItemClickListener(tabView, model, view);
    }

    @Override
    public void onClick(View v) {
        tabView.onTabClicked(model, view, v);
    }
}
