/*
 * Fragment showing a grid password input and a forgotten-password link. On view creation it
 * requests a pay-password check, tagged with its own hash code, and disables the link. The tagged
 * reply arrives through onPasswordResult, which stores the result code and re-enables the link for
 * three known codes. A click on the link then picks the next screen from that stored code. When
 * the grid is fully typed, the password is posted on EventBus with the activity's hash code
 * attached.
 */
package me.ele.mars.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.event.IndexName;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.view.gridpswview.GridPasswordView;

/**
 * 类描述：支付密码 输入的fragment
 */
public class InputPswFragment extends BaseFragment {


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_input_password, container, false);
  }

  @Bind(R.id.gpv_password)
  protected GridPasswordView password;
  @Bind(R.id.tv_forget)
  protected TextView forget;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Stays unclickable until a matching result arrives in onPasswordResult.
    forget.setClickable(false);
    // Despite the method name, this sends the pay-password check whose reply, tagged with this
    // fragment's hash code, sets resultCode.
    registerEventBus();
    forget.setOnClickListener(ForgetClickListener.create(this));
    password.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
      @Override
      public void onPasswordChanged(String psw) {
      }

      @Override
      public void onInputFinished(String psw) {
        IndexName name = new IndexName();
        // The activity's hash code lets subscribers tell which screen the entered password belongs
        // to.
        name.setIndex(activity.hashCode());
        name.setName(getPassword());
        EventBus.getDefault().post(name);
      }
    });
  }

  void onForgetClicked(View v) {
    // no result received yet
    if (resultCode == null) {
      return;
    }
    // For "0000", an existing pay password leads to the reset flow, otherwise to setting one.
    // "2047" opens phone-number binding; "2050" goes to setting a password. Any other code does
    // nothing.
    switch (resultCode) {
      case "0000":
        if (PayPasswordManager.getInstance().hasPayPassword())
          PayPasswordManager.getInstance().forgetPassword(getActivity());
        else
          PayPasswordManager.getInstance().setPassword(getActivity());
        break;
      case "2047":
        goToOthers(BindingPhoneNumActivity.class);
        break;
      case "2050":
        PayPasswordManager.getInstance().setPassword(getActivity());
        break;
    }
  }

  private String resultCode;

  private void registerEventBus() {
    PayPasswordManager.getInstance().checkPayPassword(hashCode());
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onPasswordResult(LabelHolder holder) {
    // Replies carry the requesting fragment's hash code in the size field; replies meant for other
    // instances are ignored.
    if (holder.getSize() == this.hashCode()) {
      resultCode = holder.getLabel();
      // Only "2047", "2050" and "0000" make the link clickable, matching the codes onForgetClicked
      // acts on.
      switch (resultCode) {
        case "2047":
          forget.setClickable(true);
          break;
        case "2050":
          forget.setClickable(true);
          break;
        case "0000":
          forget.setClickable(true);
          break;
        default:
          forget.setClickable(false);
          break;
      }
    }
  }


  public String getPassword() {
    return password.getPassWord();
  }

  public void clearPassword() {
    password.clearPassword();
  }
}
