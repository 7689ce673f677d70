package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * 电子卡夹中的一张卡（列表行暂不显示字段）。
 */
public class MyCard {
}
