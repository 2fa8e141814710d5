/*
 * Answers whether the signed-in user has a pay password and sends each answer as a LabelHolder on
 * EventBus, with the label holding a result code or FAIL and the size holding the caller's
 * tradeType. A user without a valid phone gets RESULT_UNSET at once. Otherwise the password config
 * is fetched first when none is cached, then the server is asked; the answer is cached in
 * lastResult and reused until it is FAIL or resetResult() clears it. The class also opens the
 * password screen in set, edit or forget mode.
 */
package me.ele.mars.manager;

import android.content.Context;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.me.usercenter.PayPswManagerActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.model.HasPayPswModel;
import me.ele.mars.model.PswConfigModel;
import me.ele.mars.model.request.HasPayPswParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPasswordManager {
    /**
     * Result codes from the server, compared in checkHasPayPassword; FAIL is a local marker
     * meaning no usable answer.
     */
    public static final String RESULT_LOCKED = "2050";
    public static final String RESULT_SUCCESS = "0000";
    public static final String RESULT_UNSET = "2047";
    public static final String FAIL = "fail";

    /**
     * Updated only when a hasPayPassword reply with a body arrives; false until then.
     */
    private boolean hasPayPassword;

    private PswConfigModel pswConfig;

    private static PayPasswordManager INSTANCE = new PayPasswordManager();

    /**
     * Static, so the cached answer is shared by all callers until resetResult() or a failed query
     * sets it back to FAIL.
     */
    private static String lastResult = FAIL;

    /**
     * Loads the config saved by setPswConfig, so a config fetched in an earlier run lets
     * checkPayPassword skip fetchPswConfig.
     */
    private PayPasswordManager() {
        pswConfig = PreferenceStore.getPayPswConfig();
    }

    public static PayPasswordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 检查支付密码，结果通过 EventBus 发送
     */
    public void checkPayPassword(int tradeType) {
        // Every event from this class carries tradeType in its size field.
        if (!UserManager.getInstance().hasValidPhone()) {
            LabelHolder holder = new LabelHolder();
            holder.setLabel(RESULT_UNSET);
            holder.setSize(tradeType);
            EventBus.getDefault().post(holder);
            return;
        }
        if (pswConfig == null) {
            //获取配置并获取是否设置了支付密码
            fetchPswConfig(tradeType);
        } else {
            //有上次的结果就直接使用
            handleCachedResult(tradeType);
        }
    }

    private void handleCachedResult(int tradeType) {
        if (FAIL.equals(lastResult)) {
            //没有上次结果则重新查询是否设置了支付密码
            checkHasPayPassword(tradeType);
        } else {
            //把上次结果发送
            LabelHolder holder = new LabelHolder();
            holder.setLabel(lastResult);
            holder.setSize(tradeType);
            EventBus.getDefault().post(holder);
        }
    }

    public PswConfigModel getPswConfig() {
        return pswConfig;
    }

    /**
     * Keeps the config in memory and in PreferenceStore together, so it survives a restart.
     */
    public void setPswConfig(PswConfigModel pswConfig) {
        this.pswConfig = pswConfig;
        PreferenceStore.setPayPswConfig(pswConfig);
    }

    private void fetchPswConfig(final int tradeType) {
        RetrofitFactory.createRetrofit().create(MarsApi.class).getPasswordConfig(ApiUrls.getSetPasswordConfigUrl()).enqueue(new Callback<PswConfigModel>() {

            @Override
            public void onResponse(Call<PswConfigModel> call, Response<PswConfigModel> response) {
                PswConfigModel model = response.body();
                // The config is stored before checkHasPayPassword, which reads the merchant and
                // user ids from it.
                if (model != null && model.isSuccess()) {
                    setPswConfig(model);
                    checkHasPayPassword(tradeType);
                } else {
                    // An unsuccessful answer shows a toast and, like a network failure, posts FAIL.
                    Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                    LabelHolder holder = new LabelHolder();
                    holder.setLabel(FAIL);
                    holder.setSize(tradeType);
                    EventBus.getDefault().post(holder);
                }
            }

            @Override
            public void onFailure(Call<PswConfigModel> call, Throwable throwable) {
                LabelHolder holder = new LabelHolder();
                holder.setLabel(FAIL);
                holder.setSize(tradeType);
                EventBus.getDefault().post(holder);
            }
        });
    }

    /**
     * Requires a non-null pswConfig; both callers reach this point only after one is set.
     */
    private void checkHasPayPassword(final int tradeType) {
        RetrofitFactory.createRetrofit().create(MarsApi.class)
            .hasPayPassword(ApiUrls.getPasswordInitedUrl(),
                new HasPayPswParams(pswConfig.getData().getMerchantID(), pswConfig.getData().getUserId(), "1.0.0"))
            .enqueue(new Callback<HasPayPswModel>() {
                @Override
                public void onResponse(Call<HasPayPswModel> call, Response<HasPayPswModel> response) {
                    HasPayPswModel model = response.body();
                    LabelHolder holder = new LabelHolder();
                    // The event starts as FAIL and lastResult is cleared first, so a missing body
                    // or an unknown code ends as FAIL. Example: RESULT_UNSET sets label and
                    // lastResult to RESULT_UNSET and hasPayPassword to false; an unlisted code
                    // keeps FAIL, so the next check asks the server again.
                    holder.setLabel(PayPasswordManager.FAIL);
                    holder.setSize(tradeType);
                    lastResult = FAIL;
                    if (model != null) {
                        // Only RESULT_SUCCESS counts as having a password; a locked result also
                        // gives false.
                        hasPayPassword = model.getData().getResultCode().equals(PayPasswordManager.RESULT_SUCCESS);
                        if (PayPasswordManager.RESULT_SUCCESS.equals(model.getData().getResultCode())) {
                            holder.setLabel(PayPasswordManager.RESULT_SUCCESS);
                            lastResult = PayPasswordManager.RESULT_SUCCESS;
                        } else if (PayPasswordManager.RESULT_UNSET.equals(model.getData().getResultCode())) {
                            holder.setLabel(PayPasswordManager.RESULT_UNSET);
                            lastResult = PayPasswordManager.RESULT_UNSET;
                        } else if (PayPasswordManager.RESULT_LOCKED.equals(model.getData().getResultCode())) {
                            holder.setLabel(PayPasswordManager.RESULT_LOCKED);
                            lastResult = PayPasswordManager.RESULT_LOCKED;
                        }
                    }
                    EventBus.getDefault().post(holder);
                }

                @Override
                public void onFailure(Call<HasPayPswModel> call, Throwable throwable) {
                    LabelHolder holder = new LabelHolder();
                    holder.setLabel(PayPasswordManager.FAIL);
                    holder.setSize(tradeType);
                    lastResult = FAIL;
                    EventBus.getDefault().post(holder);
                }
            });
    }

    public boolean hasPayPassword() {
        return hasPayPassword;
    }

    public void forgetPassword(Context context) {
        openPayPswManager(context, "forget");
    }

    public void editPassword(Context context) {
        openPayPswManager(context, "edit");
    }

    public void setPassword(Context context) {
        openPayPswManager(context, "set");
    }

    /**
     * The context is cast to BaseActivity, so it must be one; the mode string goes into the data
     * extra.
     */
    private void openPayPswManager(Context context, String type) {
        Bundle data = new Bundle();
        data.putString("data", type);
        ((BaseActivity) context).startActivity(PayPswManagerActivity.class, data);
    }

    /**
     * Makes the next checkPayPassword with a cached config query the server again.
     */
    public void resetResult() {
        lastResult = FAIL;
    }
}
