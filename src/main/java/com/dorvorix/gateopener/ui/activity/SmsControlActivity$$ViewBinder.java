/*
 * Binds the main SMS control screen's title bar, pager and dot container into the activity's
 * fields, and fails during bind if any of those ids is missing from the layout. unbind sets the
 * same three fields back to null. No click handlers are bound here.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvorix.gateopener.R;

public class SmsControlActivity$$ViewBinder<T extends SmsControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.normalBar = null;
    target.viewpager = null;
    target.llContainer = null;
  }
}
