/*
 * Hosts the password-recovery fragment and hands it the launch bundle unchanged, so the fragment
 * can pick its title from it.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class FindPwdActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        arguments = bundle;
    }

    @Override
    public void initFragment() {
        FindPwdActivity$FindPwdFragment fragment = new FindPwdActivity$FindPwdFragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }
}
