/*
 * Keeps one shared, lazily created list of IEstateApplyObserver listeners; callers reach it
 * through getInstance, and onEstateApplicationChanged calls each registered listener in the order
 * it was added.
 */
package com.eltetor.integrate.ty.modules.server.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 有关申请的观察者模式主管理者
 */

public class EstateApplyObserverManager {
    private static EstateApplyObserverManager instance;

    private EstateApplyObserverManager() {

    }

    public static EstateApplyObserverManager getInstance() {
        if (instance == null) {
            instance = new EstateApplyObserverManager();
        }
        return instance;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per broadcast; removeObserver
     * drops one entry, matched by equals.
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
