package com.dorvorix.gateopener.irecyclerview;

/**
 * 刷新trigger
 */
public interface RefreshTrigger {

    /**
     * 准备刷新
     */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    /**
     * refresh isComplete hide
     *
     * @param mCurrentPos 当前位置
     */
    void onMove(boolean isComplete, boolean automatic, int mCurrentPos);

    /**
     * releas
     */
    void onRelease();

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 重置状态
     */
    void onReset();

    /**
     * 完成
     */
    void onComplete();

}
