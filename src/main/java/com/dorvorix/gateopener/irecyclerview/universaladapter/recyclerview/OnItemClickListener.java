/*
 * Receives item clicks and long clicks with parent, view, item and position; long click returns a
 * boolean.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
