package com.eltetor.integrate.ty.common.entity.appserver;

/** 公积金还款记录（列表行） */
public class RepayInfo {
}
