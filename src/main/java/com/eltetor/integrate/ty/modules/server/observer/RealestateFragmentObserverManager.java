/*
 * Keeps one shared, lazily created list of IFregmentObserver listeners; callers register through
 * getInstance, and onEstateApplicationChanged turns each broadcast into a getDataChange call on
 * every listener registered here.
 */
package com.eltetor.integrate.ty.modules.server.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 有关申请的观察者模式主管理者
 */

public class RealestateFragmentObserverManager {
    private static RealestateFragmentObserverManager instance;

    private RealestateFragmentObserverManager() {

    }

    public static RealestateFragmentObserverManager getInstance() {
        if (instance == null) {
            instance = new RealestateFragmentObserverManager();
        }
        return instance;
    }

    private List<IFregmentObserver> observerList = new ArrayList<>();

    public void addObserver(IFregmentObserver observer) {
        observerList.add(observer);
    }

    public void removeObserver(IFregmentObserver observer) {
        observerList.remove(observer);
    }

    /**
     * Listeners run one after another on the caller's thread, in insertion order, and this method
     * returns only after the last one finishes.
     */
    public void onEstateApplicationChanged() {
        if (!observerList.isEmpty()) {
            for (IFregmentObserver observer : observerList) {
                observer.getDataChange();
            }
        }
    }

}
