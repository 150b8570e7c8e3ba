/*
 * Stand-in for FlycoDialog's NormalListDialog (no registry here serves FlycoDialog): a title over
 * the items; tapping item i calls onOperItemClick with position i.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.animation.LayoutAnimationController;

import com.flyco.dialog.widget.base.ItemsDialog;

public class NormalListDialog extends ItemsDialog<NormalListDialog> {

    private LayoutAnimationController mLac;

    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }

    public NormalListDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mLv.setLayoutAnimation(mLac);
    }
}
