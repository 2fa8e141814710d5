/*
 * A single shared click listener that passes the clicked view to SimpleTabModel.clearView; the
 * private constructor keeps INSTANCE the only object.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

final class DefaultClickListener implements View.OnClickListener {
    private static final DefaultClickListener INSTANCE = new DefaultClickListener();

    private DefaultClickListener() {

    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        SimpleTabModel.clearView(v);
    }
}
