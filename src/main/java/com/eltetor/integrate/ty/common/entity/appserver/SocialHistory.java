package com.eltetor.integrate.ty.common.entity.appserver;

/** 社保缴费记录（列表行） */
public class SocialHistory {
}
