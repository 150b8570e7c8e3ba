/*
 * Connects the views of the more-control fragment's layout to its fields and sends their taps into
 * the fragment's single click handler. bind runs once per view: it looks the view up by id, casts
 * it into the matching field and, for ten of the twelve views, attaches a listener that calls
 * click with the tapped view. The switch and the advanced-settings container get fields but no
 * listener. unbind clears every field that bind set.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;
import com.suke.widget.SwitchButton;

/**
 * The type bound lets the same binder fill the fields and call click on this fragment type or any
 * subclass of it.
 */
public class SmsMoreControlFragment$$ViewBinder<T extends SmsMoreControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    // The description string is only used to build the error that ButterKnife raises when the id
    // is not in the inflated layout, so a missing row fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ll_recover, "field 'llRecover' and method 'click'");
    target.llRecover = finder.castView(view, R.id.ll_recover, "field 'llRecover'");
    // ButterKnife's debouncing listener drops further taps that arrive before the current one has
    // been handled, so a double tap on a row does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_user_pwd, "field 'llSettingUserPwd' and method 'click'");
    target.llSettingUserPwd = finder.castView(view, R.id.ll_setting_user_pwd, "field 'llSettingUserPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_user_phone, "field 'llSettingUserPhone' and method 'click'");
    target.llSettingUserPhone = finder.castView(view, R.id.ll_setting_user_phone, "field 'llSettingUserPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_user_call_auth, "field 'llSettingUserCallAuth' and method 'click'");
    target.llSettingUserCallAuth = finder.castView(view, R.id.ll_setting_user_call_auth, "field 'llSettingUserCallAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_jdx_close_time, "field 'llSettingJdxCloseTime' and method 'click'");
    target.llSettingJdxCloseTime = finder.castView(view, R.id.ll_setting_jdx_close_time, "field 'llSettingJdxCloseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_signal, "field 'llSearchSignal' and method 'click'");
    target.llSearchSignal = finder.castView(view, R.id.ll_search_signal, "field 'llSearchSignal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_jdq_change_msg, "field 'llSettingJdqChangeMsg' and method 'click'");
    target.llSettingJdqChangeMsg = finder.castView(view, R.id.ll_setting_jdq_change_msg, "field 'llSettingJdqChangeMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // No listener is attached here; the fragment reacts to this switch through its own
    // checked-change listener set in initView.
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.ll_guard, "field 'llGuard' and method 'click'");
    target.llGuard = finder.castView(view, R.id.ll_guard, "field 'llGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only the visibility of this container is changed, by the switch listener, so it is bound
    // without a click listener.
    view = finder.findRequiredView(source, R.id.ll_advance_setting, "field 'llAdvanceSetting'");
    target.llAdvanceSetting = finder.castView(view, R.id.ll_advance_setting, "field 'llAdvanceSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting_alert_msg, "field 'llSettingAlertMsg' and method 'click'");
    target.llSettingAlertMsg = finder.castView(view, R.id.ll_setting_alert_msg, "field 'llSettingAlertMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cancel_guard, "field 'llCancelGuard' and method 'click'");
    target.llCancelGuard = finder.castView(view, R.id.ll_cancel_guard, "field 'llCancelGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views and still hold
    // the target until the views themselves are released.
    target.llRecover = null;
    target.llSettingUserPwd = null;
    target.llSettingUserPhone = null;
    target.llSettingUserCallAuth = null;
    target.llSettingJdxCloseTime = null;
    target.llSearchSignal = null;
    target.llSettingJdqChangeMsg = null;
    target.switchButton = null;
    target.llGuard = null;
    target.llAdvanceSetting = null;
    target.llSettingAlertMsg = null;
    target.llCancelGuard = null;
  }
}
