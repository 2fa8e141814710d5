package me.ele.mars.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import me.ele.mars.R;
import me.ele.mars.navigation.Enableable;
import me.ele.mars.navigation.fragment.FragmentActivityNavigator;

/**
 * Base for the app's activities. The layout holds one FrameLayout, R.id.container, for the screen's
 * fragment. Data from the starting screen comes under the "intentData" extra; screens started
 * without it get an empty bundle.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private FragmentActivityNavigator navigator;
    private Enableable backInterceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        navigator = new FragmentActivityNavigator(this);
        Bundle data = getIntent().getBundleExtra("intentData");
        initArguments(data != null ? data : new Bundle());
        initViews();
    }

    public void initArguments(Bundle arguments) {

    }

    public abstract void initViews();

    public void addFragmentAt(int containerId, Fragment fragment, boolean addToBackStack) {
        navigator.replaceFragment(containerId, fragment, addToBackStack);
    }

    public void addFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        addFragmentAt(containerId, fragment, addToBackStack);
    }

    public void startActivity(Class<?> clazz, Bundle data) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("intentData", data);
        startActivity(intent);
    }

    /**
     * Plays the exit transition only; it does not finish, so finish() may call it.
     */
    public void goBack() {
        navigator.exitWithAnimation();
    }

    /**
     * While set, back presses go to the interceptor instead of closing the screen.
     */
    public void setBackInterceptor(Enableable backInterceptor) {
        this.backInterceptor = backInterceptor;
    }

    @Override
    public void onBackPressed() {
        if (backInterceptor != null) {
            backInterceptor.onBackPressed();
            return;
        }
        super.onBackPressed();
    }
}
