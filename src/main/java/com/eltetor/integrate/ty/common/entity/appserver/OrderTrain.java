package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 火车票订单（列表行暂不显示字段）。
 */
public class OrderTrain {
}
