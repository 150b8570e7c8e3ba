/*
 * Wires HostAddActivity's views and click handlers from the layout into the activity's fields, and
 * releases them again. bind looks up each id in source, casts it into the matching target field,
 * and for the host-type row and the OK button installs a DebouncingOnClickListener that forwards
 * to target.click. unbind nulls the same seven fields that bind set.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class HostAddActivity$$ViewBinder<T extends com.dorvorix.gateopener.ui.activity.HostAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in activity_host_add.
    view = finder.findRequiredView(source, R.id.tv_host_type, "field 'tvHostType'");
    target.tvHostType = finder.castView(view, R.id.tv_host_type, "field 'tvHostType'");
    view = finder.findRequiredView(source, R.id.ll_host_type, "field 'llHostType' and method 'click'");
    target.llHostType = finder.castView(view, R.id.ll_host_type, "field 'llHostType'");
    // The row and the OK button both route to the same click method, which tells them apart by
    // view id; the debouncing wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.met_host_name, "field 'metHostName'");
    target.metHostName = finder.castView(view, R.id.met_host_name, "field 'metHostName'");
    view = finder.findRequiredView(source, R.id.met_host_phone, "field 'metHostPhone'");
    target.metHostPhone = finder.castView(view, R.id.met_host_phone, "field 'metHostPhone'");
    view = finder.findRequiredView(source, R.id.met_host_pwd, "field 'metHostPwd'");
    target.metHostPwd = finder.castView(view, R.id.met_host_pwd, "field 'metHostPwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'click'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
  }

  @Override
  public void unbind(T target) {
    target.tvHostType = null;
    target.llHostType = null;
    target.metHostName = null;
    target.metHostPhone = null;
    target.metHostPwd = null;
    target.btnOk = null;
    target.normalBar = null;
  }
}
