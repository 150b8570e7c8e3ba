/*
 * Row holder for CommonRecycleViewAdapter: getView looks each id up in the row once and caches it,
 * and setText and setOnClickListener go through it and return the holder so calls chain.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row's view holder: finds the row's views by id once and keeps them.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not found in the row caches null, so it is searched for again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * The row's position in the adapter's data.
     */
    public int getmPosition() {
        // Gives RecyclerView.NO_POSITION, -1, while the row is not bound to data.
        return getAdapterPosition();
    }
}
