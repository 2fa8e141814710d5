/*
 * Hosts a screen for reporting a job posting: the activity stores its launch Bundle and hands it
 * to one fragment. The fragment reads the "data" argument, keeps a live character count under the
 * text box, and on submit starts a loader that sends data plus the trimmed text to the complaint
 * URL. A successful BaseModel response closes the activity, shows a success toast and posts a Nil
 * event on the default EventBus. Any other outcome shows an error toast and leaves the screen
 * open.
 */
package me.ele.mars.android.job;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.Nil;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.ReportTaskLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.ReportTaskParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class ReportTaskActivity extends BaseActivity {

    /**
     * The launch extras saved by initArguments and passed unchanged to the fragment in initViews.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        // If initViews ran before initArguments, the fragment would get null arguments and
        // getArguments().getString in onCreateView would fail.
        ReportTaskFragment reportTaskFragment = new ReportTaskFragment();
        reportTaskFragment.setArguments(arguments);
        addFragmentAt(R.id.container, reportTaskFragment, false);
    }

    /**
     * The PageName annotation value tags this page. The fragment owns the edit box, the counter
     * and the complaint loader.
     */
    @PageName(name = "岗位举报")
    public static class ReportTaskFragment extends LoadFragment {

        private EditText feedbackEdit;
        /**
         * A soft limit only: the watcher turns the counter red above 500 characters, but nothing
         * truncates the text or stops submitting it.
         */
        private static final int maxLength = 500;
        private TextView countView;
        /**
         * Read in onCreateView and sent as the first ReportTaskParams value; it stays null when
         * the arguments lack a "data" key.
         */
        private String data;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Requires arguments to be set, as the activity's initViews does; a missing key makes
            // getString return null.
            data = getArguments().getString("data");
            return inflater.inflate(R.layout.fragment_report_task, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);

            countView = (TextView) view.findViewById(R.id.tv_count);
            // Captured before any edits, so the counter can return to its original colours once
            // the length drops back to 500 or below.
            final ColorStateList defaultCountColors = countView.getTextColors();
            feedbackEdit = (EditText) view.findViewById(R.id.et_feedback);
            feedbackEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: 501 characters turns the counter red, and 500 keeps the default
                    // colour. The count includes leading and trailing spaces, while the submitted
                    // text is trimmed.
                    if (s.length() > maxLength) {
                        countView.setTextColor(ResourceUtils.getColor(R.color.red_remind));
                    } else {
                        countView.setTextColor(defaultCountColors);
                    }
                    countView.setText(String.valueOf(s.toString().length()));
                }
            });
            RippleView rippleView = (RippleView) view.findViewById(R.id.rv_submit);
            // The listener is built around this fragment; the static dispatchSubmitClicked below
            // exposes the private onSubmitClicked to other classes in the package.
            final RippleView.OnRippleCompleteListener rippleCompleteListener = ReportTaskRippleListener.create(this);
            rippleView.setOnRippleCompleteListener(rippleCompleteListener);
        }

        private void onSubmitClicked(RippleView rippleView) {
            submitReport();
        }

        private void submitReport() {
            // The content is trimmed before the isBlank check; when that check passes, the method
            // returns without a request or any message to the user.
            String content = feedbackEdit.getText().toString().trim();
            if (CommonUtils.isBlank(content)) {
                return;
            }

            // Loader id 0 with null args; onCreateLoader ignores both and builds the request from
            // the fields' current values.
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder event) {
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The dialog shown here is dismissed at the start of onLoadSuccess.
            loadingDialog.show();
            // The text is read and trimmed again here, so the request carries what the field holds
            // when the loader is created.
            return new ReportTaskLoader(activity, ApiUrls.getComplaintUrl(),
                    new ReportTaskParams(data, feedbackEdit.getText().toString().trim()));
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            loadingDialog.dismiss();
            BaseModel result = (BaseModel) response.body();
            // Success needs a non-null body whose isSuccess is true; the activity is then
            // finished, a success toast posted and an empty Nil event sent to any EventBus
            // subscribers.
            if (result != null && result.isSuccess()) {
                activity.finish();
                Toaster.postResToast(R.string.report_success);
                EventBus.getDefault().post(new Nil());
            } else {
                // A null body shows the fixed report_error text; a body that exists but failed
                // shows its own msg field.
                Toaster.postToast(result == null ? ResourceUtils.getString(R.string.report_error) : result.msg);
            }
        }

        @Override
        protected void onErrorPageReady() {

        }

        // Entry point for the submit ripple listener class.
        static void dispatchSubmitClicked(ReportTaskFragment fragment, RippleView rippleView) {
            // Static so code outside the fragment can reach the private handler; rippleView is
            // passed on, but submitReport does not use it.
            fragment.onSubmitClicked(rippleView);
        }
    }
}
