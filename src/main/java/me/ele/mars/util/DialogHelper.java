/*
 * Builds AlertDialog.Builder instances with common title, message, list and button setups. Most
 * methods return the builder without showing it, so the caller can add more and then call show().
 * The confirm and close variants add buttons on top of buildDialog or buildDialogRes.
 * showVoiceCodeDialog is the exception: it shows its dialog at once. When the user confirms, it
 * sends an asynchronous Retrofit request for an audio verification code, then either stores the
 * returned data or shows a toast.
 */
package me.ele.mars.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import me.ele.mars.R;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * A null title or message is skipped, so either part can be left off. An empty string is still
     * set.
     */
    public static AlertDialog.Builder buildDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (message != null) {
            builder.setMessage(message);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    /**
     * A resource id of 0 or below is treated as absent and becomes null, which buildDialog then
     * skips.
     */
    public static AlertDialog.Builder buildDialogRes(Context context, int titleRes, int messageRes) {
        return buildDialog(context,
                titleRes > 0 ? context.getResources().getString(titleRes) : null,
                messageRes > 0 ? context.getResources().getString(messageRes) : null);
    }

    /**
     * A null view, or a titleRes of 0 or below, leaves that part unset.
     */
    public static AlertDialog.Builder buildViewDialog(Context context, int titleRes, View contentView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (contentView != null) {
            builder.setView(contentView);
        }
        if (titleRes > 0) {
            builder.setTitle(titleRes);
        }
        return builder;
    }

    /**
     * The positive button carries the cancel label and has no listener, so the builder's default
     * handling just dismisses the dialog. Taps on list items go to listener.
     */
    public static AlertDialog.Builder buildListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = DialogHelper.newBuilder(context);
        builder.setItems(items, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton("取消", null);
        return builder;
    }

    /**
     * 单选框
     */
    public static AlertDialog.Builder buildSingleChoiceDialog(Context context, View customTitle, String[] items, int checkedItem,
                                                              DialogInterface.OnClickListener itemClickListener, DialogInterface.OnClickListener okClickListener) {
        // The OK listener receives the button id, not an item index. A caller that needs the
        // chosen item must track it through itemClickListener.
        AlertDialog.Builder builder = DialogHelper.newBuilder(context);
        builder.setCustomTitle(customTitle);
        builder.setSingleChoiceItems(items, checkedItem, itemClickListener);
        builder.setPositiveButton("确定", okClickListener);
        return builder;
    }

    /**
     * Cancel sits in the neutral slot rather than the negative one, and only dismisses the dialog.
     */
    public static AlertDialog.Builder buildConfirmViewDialog(Context context, View customTitle, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newBuilder(context);
        builder.setCustomTitle(customTitle);
        builder.setPositiveButton("确定", listener);
        builder.setNeutralButton("取消", null);
        return builder;
    }

    /**
     * Title or message resources with id 0 or below are omitted through buildDialogRes. Cancel has
     * no listener and only dismisses the dialog.
     */
    public static AlertDialog.Builder buildConfirmDialogRes(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = buildDialogRes(context, titleRes, messageRes);
        builder.setPositiveButton("确定", okClickListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder buildConfirmDialogText(Context context, String title, String message, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = buildDialog(context, title, message);
        builder.setPositiveButton("确定", okClickListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    /**
     * The close button dismisses the dialog explicitly through its own listener.
     */
    public static AlertDialog.Builder buildCloseDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = buildDialog(context, title, message);
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        return builder;
    }

    /**
     * Shows the paypsw_msg text with no title. Both button labels come from string resources.
     */
    public static AlertDialog.Builder buildPaySetupDialog(Context context, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder builder = buildDialog(context, null, context.getString(R.string.paypsw_msg));
        builder.setPositiveButton(R.string.paypsw_set, okClickListener);
        builder.setNegativeButton(R.string.update_notify_cancel, null);
        return builder;
    }

    /**
     * The positive-button lambda captures phoneNumber and uses it only when the user taps that
     * button. The dialog then closes by default while the request runs.
     */
    public static void showVoiceCodeDialog(Context context, String phoneNumber) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("收不到验证码?")
                .setMessage("接收来自电话4000000000的语音验证码")
                .setPositiveButton("接收", (dialog, which) -> requestVoiceCode(phoneNumber, dialog, which))
                .setNegativeButton("取消", null);

        builder.show();
    }

    /**
     * Creates a new Retrofit instance on each call and enqueues the request, so this method
     * returns at once and the callbacks arrive asynchronously. setAudio(true) marks the request as
     * audio.
     */
    private static void requestVoiceCode(String phoneNumber, DialogInterface dialogInterface, int which) {
        SendMessageCodeParams params = new SendMessageCodeParams();
        params.setPhoneNumber(phoneNumber);
        params.setAudio(true);
        Call<SendMsgModel> sendMsgModelCall = RetrofitFactory.createRetrofit().create(MarsApi.class).sendMessageCode(ApiUrls.getSendMessageCodeUrl(), params);
        sendMsgModelCall.enqueue(new Callback<SendMsgModel>() {
            @Override
            public void onResponse(Call<SendMsgModel> call, Response<SendMsgModel> response) {
                // body() is null for a non-2xx response, which leads to the generic request_error
                // toast.
                SendMsgModel model = response.body();
                if (model != null && model.isSuccess()) {
                    // On success the returned data goes to PreferenceStore.setHashValue. Otherwise
                    // the server's msg is shown.
                    PreferenceStore.setHashValue(model.getData());
                } else {
                    Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                }
            }

            @Override
            public void onFailure(Call<SendMsgModel> call, Throwable t) {
                // Network and conversion failures both end here, with the same generic toast.
                Toaster.postToast(ResourceUtils.getString(R.string.request_error));
            }
        });
    }


}
