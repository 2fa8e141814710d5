/*
 * Hosts the password-setting fragment and passes the launch bundle through as its arguments, from
 * which the fragment reads its isFromRegister flag.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class SetPwdActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initData(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void initFragment() {
        SetPwdActivity$SetPwdFragment fragment = new SetPwdActivity$SetPwdFragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }

}
