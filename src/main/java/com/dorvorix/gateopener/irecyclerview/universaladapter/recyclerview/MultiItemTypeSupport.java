/*
 * Maps an item to a view type, then a type to its layout.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);

}
