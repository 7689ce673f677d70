package com.eltetor.integrate.sdk.common.component.wheelview;

/**
 * The three callbacks follow a wheel's scroll from start, through each movement, to finish.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始后的回调函数
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 停止滚动后调用的回调方法
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling.
     *
     * @param wheel the wheel view
     */
    void onScrolling(WheelView wheel);
}
