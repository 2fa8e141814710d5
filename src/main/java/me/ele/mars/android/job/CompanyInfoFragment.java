/*
 * Loads and shows one merchant's details. loadInfo runs loader 0 with the fragment arguments, and
 * onCreateLoader turns the "data" id into a merchant info request. onLoadSuccess fills address,
 * phone, email, score, star rating and introduction, then posts an OptionHolder with the favorite
 * flag and name on the default EventBus for the detail fragment's star and title. Loading starts
 * from onErrorPageReady or onErrorRetry.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.OptionHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.MerchantInfoLoader;
import me.ele.mars.model.MerchantModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.TextHelper;

import retrofit2.Response;

@PageName(name = "基本信息")
public class CompanyInfoFragment extends LoadFragment {

    @Bind(R.id.tv_address) protected TextView mAddress;
    @Bind(R.id.tv_phonenum) protected TextView mPhoneNum;
    @Bind(R.id.tv_email) protected TextView mEmail;
    @Bind(R.id.tv_info) protected TextView mInfo;
    @Bind(R.id.tv_average_marks) protected TextView mAvg;
    @Bind(R.id.rb_score) protected RatingBar mScore;
    /**
     * A value of 0, which is also the default when the key is absent, shows the phone with its
     * last four digits masked. Any other value shows the full number.
     */
    private int enrolling;
    private Bundle arguments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        enrolling = arguments.getInt("isEnrolling", 0);

        // Counts one show event with the analytics agent each time the view is created.
        TCAgent.onEvent(activity, "company_info_show_count");
    }

    @Override
    protected void onErrorPageReady() {
        loading();
        loadInfo();
    }

    @Override
    protected void onErrorRetry(ValueHolder valueHolder) {
        loading();
        loadInfo();
    }

    @Override
    protected void onLoadSuccess(int loaderId, Response response) {
        dismissErrorPage();
        // This assumes a non-null body, because only a null data skips the update. The error page
        // is dismissed in either case.
        MerchantModel model = (MerchantModel) response.body();
        if (model.getData() != null) {
            MerchantModel.DataEntity.MerchantEntity merchant = model.getData().getMerchant();
            mAddress.setText(merchant.getAddress());
            mPhoneNum.setText(enrolling == 0 ? CommonUtils.maskLastFour(merchant.getTelephone()) : merchant.getTelephone());
            mEmail.setText(merchant.getEmail());
            mAvg.setText(String.valueOf(merchant.getScore()));
            mScore.setRating(calculateRating(merchant));

            if (!TextUtils.isEmpty(merchant.getIntroduction())) {
                mInfo.setText(TextHelper.toHalfWidth(merchant.getIntroduction()));
            } else {
                mInfo.setText(R.string.company_info_nodata);
            }

            OptionHolder optionHolder = new OptionHolder();
            // Only an isFavorite of exactly 1 counts as favorited. Any other value is sent as
            // unchecked.
            optionHolder.setChecked(merchant.getIsFavorite() == 1);
            optionHolder.setTitle(merchant.getName());
            EventBus.getDefault().post(optionHolder);
        }

    }

    // Rounds the score to the nearest half star
    private float calculateRating(MerchantModel.DataEntity.MerchantEntity entity) {
        // For example, 3.7 gives 3.7 * 2 + 0.5 = 7.9, which truncates to 7 and yields 3.5. A score
        // of 3.8 gives 8.1, which yields 4.0.
        return (int) (entity.getScore() * 2 + 0.5f) / 2f;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // args is the bundle that loadInfo passes in. A missing "data" key reads as 0.
        int dataId = args.getInt("data");
        return new MerchantInfoLoader(activity, ApiUrls.getMerchantUrl(dataId));
    }

    public void loadInfo() {
        loading();
        loadWithNetworkCheck(0, arguments, this);
    }
}
