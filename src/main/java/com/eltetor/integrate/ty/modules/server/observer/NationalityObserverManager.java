/*
 * Keeps one shared, lazily created list of IEstateApplyObserver listeners, apart from the other
 * managers' lists; onEstateApplicationChanged calls each listener registered here in the order it
 * was added.
 */
package com.eltetor.integrate.ty.modules.server.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 有关申请的观察者模式主管理者
 */

public class NationalityObserverManager {
    private static NationalityObserverManager instance;

    private NationalityObserverManager() {

    }

    public static NationalityObserverManager getInstance() {
        if (instance == null) {
            instance = new NationalityObserverManager();
        }
        return instance;
    }

    /**
     * A listener added twice is called twice per broadcast, and clearing it fully takes one
     * removeObserver call per add.
     */
    private List<IEstateApplyObserver> observerList = new ArrayList<>();

    public void addObserver(IEstateApplyObserver observer) {
        observerList.add(observer);
    }

    public void removeObserver(IEstateApplyObserver observer) {
        observerList.remove(observer);
    }

    public void onEstateApplicationChanged() {
        if (!observerList.isEmpty()) {
            for (IEstateApplyObserver observer : observerList) {
                observer.onEstateApplicationChanged();
            }
        }
    }

}
