/*
 * Lets the user rate a job ticket with stars, a written comment and at most one label, then sends
 * the rating to the server. The activity keeps the Bundle passed to initArguments and hands it to
 * a new UserCommentFragment in initViews. The fragment reads its arguments and flattens the labels
 * in onCreate. onViewCreated then wires the inputs so that submit is enabled only for a non-zero
 * rating and at least ten non-blank characters. onCreateLoader builds the request, and
 * onLoadSuccess reports the outcome.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.PositionHolder;
import me.ele.mars.loader.RatingTicketLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.ConfigDto;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.request.RatingTaskParams;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.CommentTagsView;

import retrofit2.Response;

public class UserCommentActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initViews() {
        // The fragment receives whatever Bundle initArguments stored. If initViews ran first, the
        // Bundle would be null and onCreate would fail reading it.
        UserCommentFragment fragment = new UserCommentFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @PageName(name = "评价工作")
    public static class UserCommentFragment extends LoadFragment {

        /**
         * Loader id for the rating request. onCreateLoader builds no loader for any other id.
         */
        private static final int REQUEST_SUBMIT = 1;
        /**
         * The comment is capped at 500 characters by the input filter. It must reach 10 characters
         * after trimming before submit is enabled.
         */
        private static final int MAX_COMMENT_LENGTH = 500;
        private static final int MIN_COMMENT_LENGTH = 10;

        private Bundle arguments;
        private PartTimeTask task;
        private int position;
        /**
         * Label groups as received. labels holds the same entries flattened in order, and the tag
         * view's positions index into labels.
         */
        private List<List<ConfigDto>> merchantLabels;
        private List<ConfigDto> labels;

        @Bind(R.id.et_comment)
        protected EditText mEtComment;

        @Bind(R.id.tv_count)
        protected TextView mTvCount;

        @Bind(R.id.ratingbar)
        protected RatingBar mRatingBar;

        @Bind(R.id.layout_text_count)
        protected LinearLayout mLayoutTxtCount;

        @Bind(R.id.tv_count_at_least)
        protected TextView mTvCountAtLeast;

        @Bind(R.id.rv_submit)
        protected RippleView mRvSubmit;

        @Bind(R.id.tv_title)
        protected TextView mTvTitle;

        @Bind(R.id.comment_tags_view)
        protected CommentTagsView mCommentTagsView;

        @Bind(R.id.iv_gou)
        protected ImageView mIvGou;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Shows the keyboard on entry and resizes the window around it.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            arguments = getArguments();
            task = (PartTimeTask) arguments.getSerializable("data");
            position = arguments.getInt("position");
            // The merchantLabels argument is a list whose first element holds the label groups. A
            // missing or empty list throws here.
            merchantLabels = (List) arguments.getParcelableArrayList("merchantLabels").get(0);

            initLabels();
        }

        /**
         * Flattens the groups into labels, skipping null or empty groups: [[A, B], null, [C]]
         * becomes [A, B, C]. labels is never null afterwards, so onViewCreated can size its array
         * from it even when no groups were passed.
         */
        private void initLabels() {
            labels = new LinkedList<>();
            if (null == merchantLabels || merchantLabels.isEmpty()) {
                return;
            }
            for (int i = 0; i < merchantLabels.size(); i++) {
                if (null != merchantLabels.get(i) && !merchantLabels.get(i).isEmpty()) {
                    labels.addAll(merchantLabels.get(i));
                }
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                savedInstanceState) {
            return inflater.inflate(R.layout.fragment_user_comment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            initToolbar(view);

            // Tag i shows labels.get(i).getValue(), so the tag view's checked position can be used
            // directly as an index into labels.
            String[] tabs = new String[labels.size()];

            for (int i = 0; i < labels.size(); i++) {
                tabs[i] = labels.get(i).getValue();
            }

            mCommentTagsView.setDatas(tabs);

            updateSubmitState();

            mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
            mEtComment.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_COMMENT_LENGTH)});
            mEtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The counter uses the raw length, while updateSubmitState trims. Ten spaces
                    // show a count of 10 here yet leave submit disabled.
                    if (editable.length() < MIN_COMMENT_LENGTH) {
                        mTvCountAtLeast.setVisibility(View.VISIBLE);
                        mLayoutTxtCount.setVisibility(View.GONE);
                    } else {
                        mTvCountAtLeast.setVisibility(View.GONE);
                        mLayoutTxtCount.setVisibility(View.VISIBLE);
                        mTvCount.setText(String.valueOf(editable.toString().length()));
                    }

                    updateSubmitState();
                }
            });

            mRatingBar.setOnRatingBarChangeListener(this::onRatingChanged);
        }

        private void onSubmitClicked(RippleView rippleView){
            submitComment();
        }
        private void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            updateSubmitState();
        }

        private void updateSubmitState() {
            // Both conditions are rechecked on every text or rating change, so clearing the stars
            // disables submit again. The check mark dims to 0.36 alpha while submit is disabled.
            if (mRatingBar.getRating() != 0 && mEtComment.getText().toString().trim().length() >= MIN_COMMENT_LENGTH) {
                mRvSubmit.setEnabled(true);
                mIvGou.setAlpha(1f);
            } else {
                mRvSubmit.setEnabled(false);
                mIvGou.setAlpha(0.36f);
            }
        }

        private void submitComment() {
            // onCreateLoader reads the form when the loader for this id is created, so it uses the
            // values at that moment.
            loadWithNetworkCheck(REQUEST_SUBMIT, null, this);
        }

        @Override
        protected void onErrorPageReady() {

        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            // Closes the dialog opened in onCreateLoader, on both outcomes.
            loadingDialog.dismiss();
            BaseModel data = (BaseModel) response.body();

            if (null != data && data.isSuccess()) {
                // On success, the position from the arguments is posted as a PositionHolder before
                // the screen closes.
                EventBus.getDefault().post(new PositionHolder(position));
                Toaster.postToast(getString(R.string.toast_comment_success));
                activity.finish();
            } else {
                // A null body gets the generic request_error text. Otherwise the server's msg is
                // shown, and the form stays open for another try.
                Toaster.postToast(null == data ? ResourceUtils.getString(R.string.request_error) : data.msg);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            loadingDialog.show();
            RatingTicketLoader ratingTicketLoader = null;
            switch (id) {
                case REQUEST_SUBMIT:
                    RatingTaskParams params = new RatingTaskParams();
                    // The score is the star rating as a float, the ticket id comes from the task
                    // argument, and the description is trimmed as in the enable check.
                    params.setScore(mRatingBar.getRating());
                    params.setTicketId(task.getTicketId());
                    params.setDescription(mEtComment.getText().toString().trim());

                    // Only the single checked tag is sent, looked up in labels by the tag view's
                    // position. With no tag checked, no labels are set.
                    if(mCommentTagsView.hasCheckedTag()){
                        List<ConfigDto> datas = new ArrayList<>();
                        datas.add(labels.get(mCommentTagsView.getCheckedItemPosition()));
                        params.setLabels(datas);
                    }

                    ratingTicketLoader = new RatingTicketLoader(getActivity(), ApiUrls.getRatingTaskUrl(), params);
                    break;
                default:
                    break;
            }

            return ratingTicketLoader;
        }
    }
}
