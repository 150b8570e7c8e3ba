/*
 * Connects SettingJdqTimeActivity to its layout for ButterKnife: bind finds the title bar, the
 * time field and the OK button by id, failing when one is missing, and routes OK taps to click;
 * unbind clears the two view fields.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;

public class SettingJdqTimeActivity$$ViewBinder<T extends SettingJdqTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
    view = finder.findRequiredView(source, R.id.met_time, "field 'metTime'");
    target.metTime = finder.castView(view, R.id.met_time, "field 'metTime'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'click'");
    // Drops a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.normalBar = null;
    target.metTime = null;
  }
}
