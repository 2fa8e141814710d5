/*
 * Hosts the additional-info form by placing a new AdditionalInfoFragment into the R.id.container
 * view.
 */
package me.ele.mars.android.me.usercenter;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class AdditionalInfoActivity extends BaseActivity {
    @Override
    public void showFragment() {
        this.replaceFragment(R.id.container, new AdditionalInfoActivity$AdditionalInfoFragment(), false);
    }
}
