/*
 * Connects UserListActivity's five view fields to its layout for ButterKnife. bind finds each
 * required view by id in source, casts it to the field's type and stores it on target. unbind sets
 * the same five fields back to null so the activity no longer holds those views.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvorix.gateopener.R;

public class UserListActivity$$ViewBinder<T extends UserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing and names the quoted field in its message, so a
    // layout lacking any of these ids cannot be bound.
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

  @Override public void unbind(T target) {
    target.irec = null;
    target.emptyIcon = null;
    target.tvMsgEmpty = null;
    target.viewEmpty = null;
    target.normalBar = null;
  }
}
