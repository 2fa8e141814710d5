/*
 * Sends the user's feedback text to the server through a loader and reacts to the reply. The
 * fragment overrides hooks of its single-edit base: initConfig sets the length limit and hint,
 * onCreateLoader builds the request, and onLoadSuccess handles the response. The loading dialog
 * shown in onCreateLoader is dismissed in onLoadSuccess. On success a log-writing service starts
 * and the activity closes.
 */
package me.ele.mars.android.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;

import me.ele.mars.R;
import me.ele.mars.android.base.BaseSingleEditFragment;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.loader.FeedbackLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.FeedbackParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.service.WriteLog2FileService;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class FeedBackActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new FeedBackFragment(), false);
    }

    @PageName(name = "意见反馈")
    @TrackPageName(name = "499")
    public static class FeedBackFragment extends BaseSingleEditFragment {
        @Override
        protected void initConfig() {
            // Caps the feedback at 500 characters; the base fragment applies this to its edit box.
            maxLength = 500;
            hintText = ResourceUtils.getString(R.string.hint_input_feedback);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            loadingDialog.dismiss();
            BaseModel model = (BaseModel) response.body();
            if (null != model && model.isSuccess()) {
                Toaster.postToast(getString(R.string.toast_feedback_succ));
                Intent intent = new Intent(activity, WriteLog2FileService.class);
                activity.startService(intent);
                activity.finish();
            } else {
                // A null body falls back to the generic request error; otherwise the server's own
                // msg is shown and the screen stays open for another try.
                Toaster.postToast(null == model ? ResourceUtils.getString(R.string.request_error) : model.msg);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Shows the dialog as the request is created; onLoadSuccess dismisses it, whatever the
            // result.
            loadingDialog.show();
            FeedbackParams params = new FeedbackParams();
            // Leading and trailing whitespace is trimmed, so a reply padded with spaces is sent
            // without them.
            params.setContent(mEtFeedBack.getText().toString().trim());
            return new FeedbackLoader(activity, ApiUrls.getSaveFeedbackUrl(), params);
        }
    }
}
