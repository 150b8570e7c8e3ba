/*
 * Wires the alert-message settings screen to its layout. bind looks up each required view by id,
 * casts it into the matching field of the activity, and routes the four send buttons to the
 * activity's single click method; unbind clears the same fields. bind must run after the layout is
 * in place, because findRequiredView fails for any id missing from the source. The fields set here
 * must match the activity's @Bind fields one for one.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.suke.widget.SwitchButton;

public class SettingAlertMsgActivity$$ViewBinder<T extends SettingAlertMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. source is the view hierarchy
   * or activity that is searched for each id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id is missing, so a layout
    // without one of these ids fails during bind rather than leaving a null field to break later.
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
    view = finder.findRequiredView(source, R.id.switch_button1, "field 'switchButton1'");
    target.switchButton1 = finder.castView(view, R.id.switch_button1, "field 'switchButton1'");
    view = finder.findRequiredView(source, R.id.met_msg1, "field 'metMsg1'");
    target.metMsg1 = finder.castView(view, R.id.met_msg1, "field 'metMsg1'");
    view = finder.findRequiredView(source, R.id.switch_button11, "field 'switchButton11'");
    target.switchButton11 = finder.castView(view, R.id.switch_button11, "field 'switchButton11'");
    view = finder.findRequiredView(source, R.id.ll_action, "field 'llAction'");
    target.llAction = finder.castView(view, R.id.ll_action, "field 'llAction'");
    view = finder.findRequiredView(source, R.id.switch_button2, "field 'switchButton2'");
    target.switchButton2 = finder.castView(view, R.id.switch_button2, "field 'switchButton2'");
    view = finder.findRequiredView(source, R.id.met_msg2, "field 'metMsg2'");
    target.metMsg2 = finder.castView(view, R.id.met_msg2, "field 'metMsg2'");
    view = finder.findRequiredView(source, R.id.switch_button22, "field 'switchButton22'");
    target.switchButton22 = finder.castView(view, R.id.switch_button22, "field 'switchButton22'");
    view = finder.findRequiredView(source, R.id.ll_action2, "field 'llAction2'");
    target.llAction2 = finder.castView(view, R.id.ll_action2, "field 'llAction2'");
    // The description names both the field and the click method, because this one view is stored
    // in a field and also given a listener.
    view = finder.findRequiredView(source, R.id.btn_send1, "field 'btnSend1' and method 'click'");
    target.btnSend1 = finder.castView(view, R.id.btn_send1, "field 'btnSend1'");
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not submit the same settings twice. All four buttons share target.click, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send2, "field 'btnSend2' and method 'click'");
    target.btnSend2 = finder.castView(view, R.id.btn_send2, "field 'btnSend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send11, "field 'btnSend11' and method 'click'");
    target.btnSend11 = finder.castView(view, R.id.btn_send11, "field 'btnSend11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send22, "field 'btnSend22' and method 'click'");
    target.btnSend22 = finder.castView(view, R.id.btn_send22, "field 'btnSend22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two text fields are bound after the buttons, but each lookup is independent, so the
    // order has no effect.
    view = finder.findRequiredView(source, R.id.met_msg11, "field 'metMsg11'");
    target.metMsg11 = finder.castView(view, R.id.met_msg11, "field 'metMsg11'");
    view = finder.findRequiredView(source, R.id.met_msg22, "field 'metMsg22'");
    target.metMsg22 = finder.castView(view, R.id.met_msg22, "field 'metMsg22'");
  }

  /**
   * Sets every field bound above back to null so the activity no longer holds the views. Click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.normalBar = null;
    target.switchButton1 = null;
    target.metMsg1 = null;
    target.switchButton11 = null;
    target.llAction = null;
    target.switchButton2 = null;
    target.metMsg2 = null;
    target.switchButton22 = null;
    target.llAction2 = null;
    target.btnSend1 = null;
    target.btnSend2 = null;
    target.btnSend11 = null;
    target.btnSend22 = null;
    target.metMsg11 = null;
    target.metMsg22 = null;
  }
}
