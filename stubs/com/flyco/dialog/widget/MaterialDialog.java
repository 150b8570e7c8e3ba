/*
 * Stand-in for FlycoDialog's MaterialDialog (no registry here serves FlycoDialog): a title, a text
 * and one button per label; button i runs listener i, read when it is tapped.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private String mTitle = "";
    private String mContent = "";
    private String[] mBtnTexts = new String[0];
    private OnBtnClickL[] mBtnListeners = new OnBtnClickL[0];
    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    /**
     * Any number of labels is accepted here, even none, while FlycoDialog's btnText throws
     * IllegalStateException outside one to three.
     */
    public MaterialDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mBtnListeners = listeners;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = createText(18);
        mTvContent = createText(15);
        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setGravity(Gravity.END);
        mLlBtns.setBackgroundColor(Color.WHITE);
        root.addView(mTvTitle);
        root.addView(mTvContent);
        root.addView(mLlBtns);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnTexts.length; i++) {
            final int index = i;
            TextView btn = createText(15);
            btn.setText(mBtnTexts[i]);
            btn.setTextColor(Color.rgb(0x00, 0x79, 0x6B));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mBtnListeners.length && mBtnListeners[index] != null) {
                        mBtnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn);
        }
    }
}
