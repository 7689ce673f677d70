package com.eltetor.integrate.sdk.common.component.wheelview;

/**
 * Called when the selected item changes, with the old and new values.
 */
public interface OnWheelChangedListener {
    /**
     * 选项改变时调用.
     * 当滚动停止时调用
     *
     * @param wheel    the wheel view
     * @param oldValue 选项之前的值
     * @param newValue 选定后的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
