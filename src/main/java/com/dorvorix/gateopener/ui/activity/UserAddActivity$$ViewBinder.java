/*
 * Binds the add-user screen's title bar, its serial and phone input fields and its OK button to
 * the activity's fields, and sends OK taps to its click method through a debouncing listener.
 * unbind clears all four fields.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserAddActivity$$ViewBinder<T extends UserAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.normal_bar, "field 'normalBar'");
    target.normalBar = finder.castView(view, R.id.normal_bar, "field 'normalBar'");
    view = finder.findRequiredView(source, R.id.met_serial_numer, "field 'metSerialNumer'");
    target.metSerialNumer = finder.castView(view, R.id.met_serial_numer, "field 'metSerialNumer'");
    view = finder.findRequiredView(source, R.id.met_user_phone, "field 'metUserPhone'");
    target.metUserPhone = finder.castView(view, R.id.met_user_phone, "field 'metUserPhone'");
    // btn_ok is both a field and a click source, so a single required lookup serves both and its
    // error text names both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'click'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * The click listener set in bind stays on the button, so a tap after unbind would still reach
   * click while the fields are null.
   */
  @Override public void unbind(T target) {
    target.normalBar = null;
    target.metSerialNumer = null;
    target.metUserPhone = null;
    target.btnOk = null;
  }
}
