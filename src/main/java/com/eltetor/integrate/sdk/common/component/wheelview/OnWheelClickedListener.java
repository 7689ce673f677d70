package com.eltetor.integrate.sdk.common.component.wheelview;

/**
 * Receives the index of the item that was tapped.
 */
public interface OnWheelClickedListener {
    /**
     * 点击选项时回调
     *
     * @param wheel    the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
