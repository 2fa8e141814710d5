/*
 * Base screen with one edit box for feedback-style text. Subclasses set maxLength, minLength and
 * hintText in initConfig. The view then keeps submit disabled and shows an "at least N characters"
 * prompt until minLength is reached, after which it shows a count against maxLength. Submitting
 * non-blank text starts a load with request code 0 through loadWithNetworkCheck. On success,
 * onLoadSuccess shows a toast and closes the screen; otherwise it toasts the server message or a
 * generic error.
 */
package me.ele.mars.android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.model.BaseModel;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

/**
 * 给feedback写的通用的单编辑框
 */
public abstract class BaseSingleEditFragment extends LoadFragment {

    @Bind(R.id.et_feedback)
    protected EditText mEtFeedBack;

    @Bind(R.id.tv_count)
    protected TextView mTvCount;

    @Bind(R.id.rv_submit)
    protected RippleView mRvSubmit;

    @Bind(R.id.iv_gou)
    protected ImageView mIvGou;

    /**
     * Has no default, so initConfig() must set it. A LengthFilter of 0 would reject every character.
     */
    protected int maxLength;

    /**
     * Default 1 unless initConfig changes it; the watcher enables submit once the text reaches
     * this length.
     */
    protected int minLength = 1;

    protected String hintText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: the keyboard is shown when the window gets input focus, and
        // the layout resizes to make room for it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // initConfig() runs before onCreateView and onViewCreated, so maxLength, minLength and
        // hintText are set before the view is configured.
        initConfig();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_single_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);

        if (!TextUtils.isEmpty(hintText)) {
            mEtFeedBack.setHint(hintText);
        }

        mRvSubmit.setEnabled(false);
        mIvGou.setAlpha(0.36f);
        mTvCount.setText("至少输入" + minLength + "个字");

        mEtFeedBack.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEtFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with minLength 5 and maxLength 200, four characters show the prompt and
                // disable submit, while seven show "7/200" and enable it.
                if (s.length() < minLength) {
                    mTvCount.setText("至少输入" + minLength + "个字");
                    mRvSubmit.setEnabled(false);
                    mIvGou.setAlpha(0.36f);
                } else {
                    mTvCount.setText(s.toString().length() + "/" + maxLength);
                    mRvSubmit.setEnabled(true);
                    mIvGou.setAlpha(1.0f);
                }
            }
        });

        mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(RippleView rippleView) {
        submit();
    }

    @Override
    protected void onLoadSuccess(int requestCode, Response response) {
        // The loading dialog is dismissed before the body is checked, so it closes on both
        // outcomes.
        loadingDialog.dismiss();

        final BaseModel successModel = (BaseModel) response.body();
        if (successModel != null && successModel.isSuccess()) {
            Toaster.postToast(getString(R.string.toast_feedback_succ));
            activity.finish();
        } else {
            // A null body gives the generic request error text; otherwise the server's msg is
            // shown.
            String message = successModel == null ? ResourceUtils.getString(R.string.request_error) : successModel.msg;
            Toaster.postToast(message);
        }
    }

    @Override
    protected void onErrorRetry(ValueHolder newHolder) {

    }

    @Override
    protected void onErrorPageReady() {

    }

    protected abstract void initConfig();

    private void submit() {

        String content = mEtFeedBack.getText().toString().trim();

        // minLength counts untrimmed characters, so whitespace-only text can enable submit, yet it
        // is dropped here without any request.
        if (CommonUtils.isBlank(content)) {
            return;
        }

        // Starts the load with request code 0, null as the second argument and this fragment as
        // the callback, so onLoadSuccess receives its response.
        loadWithNetworkCheck(0, null, this);
    }
}
