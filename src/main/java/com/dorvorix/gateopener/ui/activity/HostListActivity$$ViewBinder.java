/*
 * Binds HostListActivity's list, empty-state icon, message, empty container and title bar to the
 * activity's fields by id, and clears them in unbind. No click handlers are attached here; the
 * activity sets its own listeners in initView.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.irecyclerview.IRecyclerView;
import com.dorvorix.gateopener.widgets.NormalTitleBar;

public class HostListActivity$$ViewBinder<T extends com.dorvorix.gateopener.ui.activity.HostListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these five ids fails at bind time with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.irec, "field 'irec'");
    target.irec = finder.castView(view, R.id.irec, "field 'irec'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'emptyIcon'");
    target.emptyIcon = finder.castView(view, R.id.empty_icon, "field 'emptyIcon'");
    view = finder.findRequiredView(source, R.id.tv_msg_empty, "field 'tvMsgEmpty'");
    target.tvMsgEmpty = finder.castView(view, R.id.tv_msg_empty, "field 'tvMsgEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set.
    target.irec = null;
    target.emptyIcon = null;
    target.tvMsgEmpty = null;
    target.viewEmpty = null;
    target.normalBar = null;
  }
}
