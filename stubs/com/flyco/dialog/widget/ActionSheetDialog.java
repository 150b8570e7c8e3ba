/*
 * Stand-in for FlycoDialog's ActionSheetDialog (no registry here serves FlycoDialog): a title, the
 * items and a cancel button that closes it; tapping item i calls onOperItemClick with position i.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.ItemsDialog;

public class ActionSheetDialog extends ItemsDialog<ActionSheetDialog> {

    private float mTitleTextSizeSp = 14;
    private String mCancelText = "";
    private TextView mTvCancel;

    /**
     * The anchor view is not used: the sheet shows as a dialog.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSizeSp) {
        mTitleTextSizeSp = titleTextSizeSp;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = (LinearLayout) super.onCreateView();
        mTvCancel = createText(16);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(mTvCancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
        mTvCancel.setText(mCancelText);
    }
}
