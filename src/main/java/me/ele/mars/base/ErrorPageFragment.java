/*
 * Child fragment that holds one overlay for each ErrorType and shows exactly one of them at a
 * time. It talks to its parent fragment only through EventBus, using the parent's hashCode as the
 * address. When its view is ready it posts a CountValue, which makes a LoadFragment parent call
 * onErrorPageReady. A tap on a retry image posts a ValueHolder, which makes that parent call
 * onErrorRetry. Because getParentFragment() is called without a null check, it must be added
 * through a parent's child fragment manager, as BaseFragment.initErrorPage does.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.event.CountValue;
import me.ele.mars.event.ValueHolder;

public class ErrorPageFragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout noNetLayout;
    private FrameLayout noDataLayout;
    private FrameLayout loadingLayout;
    private FrameLayout loadFailLayout;
    private FrameLayout noCityLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View subContentView = inflater.inflate(R.layout.fragment_error_page, container, false);
        noNetLayout = (FrameLayout) subContentView.findViewById(R.id.fl_no_net);
        noDataLayout = (FrameLayout) subContentView.findViewById(R.id.fl_no_data);
        loadingLayout = (FrameLayout) subContentView.findViewById(R.id.fl_loading);
        loadFailLayout = (FrameLayout) subContentView.findViewById(R.id.fl_load_fail);
        noCityLayout = (FrameLayout) subContentView.findViewById(R.id.fl_no_city);

        // Each container gets its content from createErrorView, so a subclass override changes all
        // five states.
        noNetLayout.addView(createErrorView(ErrorType.NO_NET));
        noDataLayout.addView(createErrorView(ErrorType.NO_DATA));
        loadingLayout.addView(createErrorView(ErrorType.LOADING));
        loadFailLayout.addView(createErrorView(ErrorType.LOAD_FAIL));
        noCityLayout.addView(createErrorView(ErrorType.NO_CITY));

        // The retry targets are looked up inside the inflated error views, so each of these
        // layouts must contain its image id.
        noNetLayout.findViewById(R.id.iv_no_net).setOnClickListener(this);
        loadFailLayout.findViewById(R.id.iv_load_fail).setOnClickListener(this);
        noDataLayout.findViewById(R.id.iv_no_data).setOnClickListener(this);

        // The containers also route to onClick but match no case there, so a tap on them is
        // consumed without any action.
        loadingLayout.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        noCityLayout.setOnClickListener(this);
        return subContentView;
    }

    @Override
    protected void initErrorPage(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CountValue countValue = new CountValue();
        // The parent's hashCode identifies the receiver, since every registered fragment gets the
        // event.
        countValue.count = getParentFragment().hashCode();
        EventBus.getDefault().post(countValue);
    }

    public void showErrorState(ErrorType errorType, Bundle data) {
        // Each branch sets all five visibilities, so the result never depends on the state shown
        // before.
        switch (errorType) {
            case LOADING:
                noNetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
                noCityLayout.setVisibility(View.GONE);
                break;
            case NO_NET:
                noNetLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadFailLayout.setVisibility(View.GONE);
                noCityLayout.setVisibility(View.GONE);
                break;
            case NO_DATA:
                noNetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadFailLayout.setVisibility(View.GONE);
                noCityLayout.setVisibility(View.GONE);

                // Only NO_DATA takes custom text, read from the "data" key; the other states
                // ignore the bundle.
                if (data != null && data.containsKey("data")) {
                    TextView content = (TextView) noDataLayout.findViewById(R.id.tv_content);
                    content.setText(data.getString("data"));
                }
                break;
            case LOAD_FAIL:
                noNetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadFailLayout.setVisibility(View.VISIBLE);
                noCityLayout.setVisibility(View.GONE);
                break;
            case NO_CITY:
                noNetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                loadFailLayout.setVisibility(View.GONE);
                noCityLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 子类可以重载这个方法来进行自定义
    protected View createErrorView(ErrorType type) {
        View view;
        switch (type) {
            case LOADING:
                // Inflated with a null parent and attached later by onCreateView.
                view = View.inflate(activity, R.layout.error_loading, null);
                break;
            case NO_NET:
                view = View.inflate(activity, R.layout.error_no_net, null);
                break;
            case NO_DATA:
                view = View.inflate(activity, R.layout.error_no_data, null);
                break;
            case LOAD_FAIL:
                view = View.inflate(activity, R.layout.error_load_fail, null);
                break;
            case NO_CITY:
                view = View.inflate(activity, R.layout.error_no_city, null);
                break;
            default:
                // Unreachable for the five current constants, but a new ErrorType without a branch
                // here fails fast.
                throw new RuntimeException("not exist" + type.name());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_load_fail:
            case R.id.iv_no_data:
            case R.id.iv_no_net:
                ValueHolder valueHolder = new ValueHolder();
                // Retry is addressed to the parent by hashCode and received by
                // LoadFragment.onEvent.
                valueHolder.value = getParentFragment().hashCode();
                EventBus.getDefault().post(valueHolder);
                break;
        }
    }


}
