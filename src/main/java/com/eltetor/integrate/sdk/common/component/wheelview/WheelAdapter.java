package com.eltetor.integrate.sdk.common.component.wheelview;

/**
 * Text-based adapter; getItem may return null for an index with no item.
 */
public interface WheelAdapter {
    /**
     * 获取选项数
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 获取指定索引的item
     *
     * @param index the item index
     * @return the item or null
     */
    String getItem(int index);

    /**
     * 获取Adapter的项目的最大长度
     * (number of symbols for string items or pixels for graphic items)
     *
     * @return the maximum length of adapter items
     */
    int getMaximumLength();
}
