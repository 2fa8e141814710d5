/*
 * Hosts the notification list by placing a new NotificationCenterFragment into the R.id.container
 * view.
 */
package me.ele.mars.android.job;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class NotificationCenterActivity extends BaseActivity {

    @Override
    public void showFragment() {
        replaceFragment(R.id.container, new NotificationCenterActivity$NotificationCenterFragment(), false);
    }
}
