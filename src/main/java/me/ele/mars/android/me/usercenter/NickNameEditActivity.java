/*
 * Hosts the nickname editor by placing a new NickNameFragment into the R.id.container view.
 */
package me.ele.mars.android.me.usercenter;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class NickNameEditActivity extends BaseActivity {
    @Override
    public void showFragment() {
        replaceFragment(R.id.container, new NickNameEditActivity$NickNameFragment(), false);
    }
}
