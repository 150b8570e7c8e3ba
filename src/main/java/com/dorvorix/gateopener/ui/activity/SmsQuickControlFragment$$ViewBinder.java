/*
 * Binds the quick-control fragment's layout views to its fields and sends taps on three action
 * rows to its click method; unbind clears the field references. Each lookup uses findRequiredView,
 * so a layout that lacks any of these ids fails during bind, and the failure names the field or
 * method given in the quoted description.
 */
package com.dorvorix.gateopener.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.gateopener.R;
import com.suke.widget.SwitchButton;

public class SmsQuickControlFragment$$ViewBinder<T extends SmsQuickControlFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in this order: first the nine view fields, then the three click listeners. The target's
   * fields are therefore set before any listener can call click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_shake_top, "field 'mainShakeTop'");
    target.mainShakeTop = finder.castView(view, R.id.main_shake_top, "field 'mainShakeTop'");
    view = finder.findRequiredView(source, R.id.main_shake_top_line, "field 'mainShakeTopLine'");
    target.mainShakeTopLine = finder.castView(view, R.id.main_shake_top_line, "field 'mainShakeTopLine'");
    view = finder.findRequiredView(source, R.id.main_linear_top, "field 'mainLinearTop'");
    target.mainLinearTop = finder.castView(view, R.id.main_linear_top, "field 'mainLinearTop'");
    view = finder.findRequiredView(source, R.id.main_shake_bottom_line, "field 'mainShakeBottomLine'");
    target.mainShakeBottomLine = finder.castView(view, R.id.main_shake_bottom_line, "field 'mainShakeBottomLine'");
    view = finder.findRequiredView(source, R.id.main_shake_bottom, "field 'mainShakeBottom'");
    target.mainShakeBottom = finder.castView(view, R.id.main_shake_bottom, "field 'mainShakeBottom'");
    view = finder.findRequiredView(source, R.id.main_linear_bottom, "field 'mainLinearBottom'");
    target.mainLinearBottom = finder.castView(view, R.id.main_linear_bottom, "field 'mainLinearBottom'");
    view = finder.findRequiredView(source, R.id.ll_action_group, "field 'llActionGroup'");
    target.llActionGroup = finder.castView(view, R.id.ll_action_group, "field 'llActionGroup'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    // ll_call, ll_connect and ll_disconnect all share the single click(View) method, which tells
    // the rows apart by view id. No field holds them, so unbind leaves these listeners in place.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'click'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_connect, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_disconnect, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls only the fields and leaves the listeners on the views. After this, any fragment code
   * that touches one of these fields gets a null.
   */
  @Override public void unbind(T target) {
    target.mainShakeTop = null;
    target.mainShakeTopLine = null;
    target.mainLinearTop = null;
    target.mainShakeBottomLine = null;
    target.mainShakeBottom = null;
    target.mainLinearBottom = null;
    target.llActionGroup = null;
    target.switchButton = null;
    target.activityMain = null;
  }
}
