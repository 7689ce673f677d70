package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 预约挂号订单（列表行暂不显示字段）。
 */
public class OrderAppoint {
}
