/*
 * Maps each position and item to a layout and view type, plus the type count.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter.abslistview;

/**
 * 指定ViewType的View的layout来源
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T data);

    int getViewTypeCount();

    int getItemViewType(int postion, T data);
}
