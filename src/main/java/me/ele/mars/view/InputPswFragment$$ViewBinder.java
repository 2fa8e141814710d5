/*
 * Fills the two bound fields of InputPswFragment from a view source. Each lookup goes through
 * findRequiredView, so a layout without gpv_password or tv_forget fails here, and each found view
 * is cast to its field type. unbind clears both fields again.
 */
package me.ele.mars.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.mars.R;
import me.ele.mars.view.gridpswview.GridPasswordView;

public class InputPswFragment$$ViewBinder<T extends InputPswFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpv_password, "field 'password'");
    target.password = finder.<GridPasswordView>castView(view, R.id.gpv_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'forget'");
    target.forget = finder.<TextView>castView(view, R.id.tv_forget, "field 'forget'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the references so the fragment no longer holds its views after unbinding.
    target.password = null;
    target.forget = null;
  }
}
