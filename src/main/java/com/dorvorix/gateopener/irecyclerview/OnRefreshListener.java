package com.dorvorix.gateopener.irecyclerview;

/**
 * 下拉刷新listener
 */
public interface OnRefreshListener {

    /**
     * refresh
     */
    void onRefresh();

}
