/*
 * Adds no behaviour of its own over RecyclerView; each constructor passes straight to the matching
 * RecyclerView constructor, so layouts can inflate it with or without attributes.
 */
package com.dorvorix.gateopener.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView that the list screens' layouts hold.
 */
public class IRecyclerView extends RecyclerView {

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
