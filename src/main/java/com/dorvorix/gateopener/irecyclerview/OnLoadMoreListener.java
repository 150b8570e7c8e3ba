package com.dorvorix.gateopener.irecyclerview;

import android.view.View;

/**
 * 加载更多listener
 */
public interface OnLoadMoreListener {

    /**
     * loadmore
     */
    void onLoadMore(View loadMoreView);

}
