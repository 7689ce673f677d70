package com.eltetor.integrate.ty.common.entity.appserver;

/** 公积金变更记录（列表行） */
public class AccfundChange {
}
