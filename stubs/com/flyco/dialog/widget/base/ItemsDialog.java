/*
 * Part of the FlycoDialog stand-in (no registry here serves FlycoDialog): what NormalListDialog
 * and ActionSheetDialog share, a title over a list of items; a tap on item i calls
 * onOperItemClick with position i.
 */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public abstract class ItemsDialog<T extends ItemsDialog<T>> extends BaseDialog<T> {

    private final String[] mItems;
    private String mTitle = "";
    private OnOperItemClickL mOnOperItemClickL;
    protected TextView mTvTitle;
    protected ListView mLv;

    public ItemsDialog(Context context, String[] items) {
        super(context);
        mItems = items;
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = createText(18);
        mLv = new ListView(mContext);
        // Rows use the platform's simple_list_item_1 layout as plain text, unlike the library's
        // list dialogs, which draw their own styled rows.
        mLv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(mTvTitle);
        root.addView(mLv);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
    }
}
