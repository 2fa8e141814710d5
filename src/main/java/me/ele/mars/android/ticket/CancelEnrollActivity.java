/*
 * Collects a written reason for cancelling an enrolment and submits it. The activity stores its
 * launch extras, then passes them as arguments to the one fragment it adds. The fragment sends the
 * ticket id from "data" and the trimmed text through CancelEnrollLoader. A success with a status
 * posts a StatusParams event carrying the original "position" so the list can react, then closes
 * the screen.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.v4.content.Loader;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.base.BaseSingleEditFragment;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.PageName;
import me.ele.mars.event.StatusParams;
import me.ele.mars.loader.CancelEnrollLoader;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.request.CancelEnrollParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class CancelEnrollActivity extends BaseActivity {

    /**
     * Set by initArguments and read by initViews, so initArguments must run first.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        CancelEnrollFragment fragment = new CancelEnrollFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "取消报名")
    public static class CancelEnrollFragment extends BaseSingleEditFragment {

        @Override
        protected void initConfig() {
            // Text length bounds of 10 to 200 characters, handed to BaseSingleEditFragment.
            maxLength = 200;
            minLength = 10;
            hintText = ResourceUtils.getString(R.string.hint_cancel_enroll);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The dialog opens as the request is built and closes in onLoadSuccess.
            loadingDialog.show();
            CancelEnrollParams params = new CancelEnrollParams(
                    getArguments().getInt("data"),
                    mEtFeedBack.getText().toString().trim());
            return new CancelEnrollLoader(activity,
                    ApiUrls.getCancelTicketUrl(), params);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            loadingDialog.dismiss();
            TicketStatusModel result = (TicketStatusModel) response.body();
            if (null != result && result.isSuccess()) {

                // A success without a status posts nothing, shows no toast and leaves the screen
                // open.
                if (null != result.getData().getStatus()) {
                    EventBus.getDefault().post(
                            new StatusParams(getArguments()
                                    .getInt("position"), result.getData()
                                    .getStatus()));
                    Toaster.postToast(getString(R.string.toast_cancel_enroll_success));
                    activity.finish();
                }
            } else {
                // Without a response body the generic request error string is shown; otherwise the
                // server message is shown.
                Toaster.postToast(null == result ? ResourceUtils.getString(R.string.request_error) : result.msg);
            }
        }
    }
}
