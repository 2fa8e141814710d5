/*
 * Hosts the registration fragment and forwards to it the bundle received in initData as its
 * arguments.
 */
package me.ele.mars.android.account;

import android.os.Bundle;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class RegisterVerifyActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Kept so that showRegisterFragment can pass it on. initData must therefore run first, or
        // the fragment gets null arguments.
        arguments = bundle;
    }

    @Override
    public void showRegisterFragment() {
        RegisterVerifyActivity$RegisterVerifyFragment registerVerifyFragment = new RegisterVerifyActivity$RegisterVerifyFragment();
        registerVerifyFragment.setArguments(arguments);
        // Places the fragment in R.id.container, with false passed as showFragment's last
        // argument.
        showFragment(R.id.container, registerVerifyFragment, false);
    }
}
