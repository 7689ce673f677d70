/*
 * Fields shared by network responses: paging state, result code, message and total record count,
 * with helpers to reset paging and to copy the common fields.
 */
package com.eltetor.integrate.sdk.common.entity;

/**
 * 网络抽象实体
 * <p>
 * <ul>
 * 只携带网络响应的共同属性，具备处理分页信息和初始化属性的功能
 * </ul>
 */
public class NetEntity extends Entity {
    private static final long serialVersionUID = 5671685918851076095L;
    private static final int COMMON_PAGE_SIZE = 10;
    /**
     * 每页记录数
     */
    public Integer pageSize;
    /**
     * 页码，从1开始
     */
    public Integer pageNum;
    public Integer code;
    public String message;

    public Integer totalSize;

    /**
     * 初始化分页信息 page_size 、page_num
     */
    public void initPageParam() {
        pageSize = COMMON_PAGE_SIZE;
        pageNum = 1;
    }

    /**
     * 是否有下一页
     *
     * @return <code>true</code> 如果存在下一页; 否则返回 <code>false</code>.
     */
    public boolean hasNextPage() {
        // With totalSize 25, pageNum 2 and pageSize 10, 25 > 20, so another page exists; if any of
        // the three is null the result is false.
        return totalSize != null && pageNum != null && pageSize != null && totalSize > pageNum * pageSize;
    }

    /**
     * Copies only code, message and totalSize; the paging fields stay as they were.
     */
    public void copyCommonAttr(NetEntity netEntity) {
        this.code = netEntity.code;
        this.message = netEntity.message;
        this.totalSize = netEntity.totalSize;
    }
}
