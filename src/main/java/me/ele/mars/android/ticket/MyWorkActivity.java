/*
 * Hosts the work-list fragment and passes the launch bundle through, so the fragment can read its
 * isComplete mode.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class MyWorkActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initData(Bundle bundle) {
        this.arguments = bundle;
    }

    @Override
    public void initFragment() {
        MyWorkActivity$MyWorkFragment fragment = new MyWorkActivity$MyWorkFragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }
}
