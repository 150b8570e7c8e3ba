/*
 * Title bar widget: its constructor inflates bar_normal into itself and keeps the back, title and
 * right-hand text views, which the setters then change directly. Screens set the title, the back
 * and right-hand click listeners, and whether the back and right texts show.
 */
package com.dorvorix.gateopener.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvorix.gateopener.R;

/**
 * The title bar of every screen: back on the left, the title, and a right-hand text that is
 * hidden until a screen shows it.
 */
public class NormalTitleBar extends RelativeLayout {

    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout's views to the bar, so the lookups below find
        // them.
        View.inflate(context, R.layout.bar_normal, this);
        tvBack = findViewById(R.id.tv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTvLeftVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden text takes no space.
        tvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setOnRightTextListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    /**
     * Takes a colour resource id, such as R.color.main_color.
     */
    public void setBackGroundColor(int colorResId) {
        // The id is resolved to a colour value first; an id with no colour resource throws
        // Resources.NotFoundException.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
