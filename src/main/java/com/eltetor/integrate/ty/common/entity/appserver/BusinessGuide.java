package com.eltetor.integrate.ty.common.entity.appserver;

/** 办事指南条目（列表行） */
public class BusinessGuide {
}
