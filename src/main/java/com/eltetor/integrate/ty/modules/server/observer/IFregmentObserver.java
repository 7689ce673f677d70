/*
 * Callback the fragment managers invoke on each registered listener to announce changed data.
 */
package com.eltetor.integrate.ty.modules.server.observer;

/**
 * Fragment改变数据的观察者模式
 */

public interface IFregmentObserver {
    void getDataChange();

}
