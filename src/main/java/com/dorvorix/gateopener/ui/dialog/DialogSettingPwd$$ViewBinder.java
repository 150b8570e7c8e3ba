/*
 * Binds DialogSettingPwd's three password fields and its two buttons for ButterKnife. bind finds
 * each view by id in source. The edit texts are cast and stored on target, and both buttons
 * forward clicks to target.click through a debouncing listener. unbind nulls the three fields and
 * leaves the button listeners in place.
 */
package com.dorvorix.gateopener.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;

public class DialogSettingPwd$$ViewBinder<T extends DialogSettingPwd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.met_pwd_old, "field 'metPwdOld'");
    target.metPwdOld = finder.castView(view, R.id.met_pwd_old, "field 'metPwdOld'");
    view = finder.findRequiredView(source, R.id.met_password, "field 'metPassword'");
    target.metPassword = finder.castView(view, R.id.met_password, "field 'metPassword'");
    view = finder.findRequiredView(source, R.id.met_password_confirm, "field 'metPasswordConfirm'");
    target.metPasswordConfirm = finder.castView(view, R.id.met_password_confirm, "field 'metPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'click'");
    // DebouncingOnClickListener merges rapid repeat taps into one call, so OK cannot trigger
    // submit twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // Cancel goes to the same click method, which picks the action by the clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.metPwdOld = null;
    target.metPassword = null;
    target.metPasswordConfirm = null;
  }
}
