/*
 * Serializable root type that bounds the generic parameters of the request, result and task
 * classes.
 */
package com.eltetor.integrate.sdk.common.entity;

import java.io.Serializable;

/**
 * 系统抽象实体
 * <ul>
 *    存放各种网络请求与响应实体、以及接口参数实体
 * </ul>
 */
public class Entity implements Serializable
{

    private static final long serialVersionUID = -2877349832545412521L;

}
