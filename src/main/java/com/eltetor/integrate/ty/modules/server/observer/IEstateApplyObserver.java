/*
 * Callback a manager invokes on each registered listener to announce a change.
 */
package com.eltetor.integrate.ty.modules.server.observer;

/**
 * 有关申请的观察者模式
 */

public interface IEstateApplyObserver {
    void onEstateApplicationChanged();

}
