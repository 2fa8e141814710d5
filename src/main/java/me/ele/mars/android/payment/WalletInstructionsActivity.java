/*
 * Hosts a fragment that inflates the static wallet instructions layout and sets up its toolbar;
 * MyWalletFragment opens it from the toolbar icon.
 */
package me.ele.mars.android.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;

public class WalletInstructionsActivity extends BaseActivity {

    @Override
    public void initViews() {
        // The fragment goes into R.id.container, the same container the other payment screens use.
        addFragmentAt(R.id.container, new WalletInstructionsFragment(), false);
    }


    @PageName(name = "使用说明")
    public static class WalletInstructionsFragment extends BaseFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_wallet_instructions, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
        }
    }

}
