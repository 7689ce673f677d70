/*
 * Links a presenter to its view through a weak reference and keeps a Context for subclasses, so
 * the presenter itself does not keep the view alive. The constructor attaches the view. getView
 * returns null once the view is released or collected. release drops the reference and then calls
 * the subclass hook releaseAll. The inner invocation handler forwards a call to the view only
 * while the view is still present.
 */
package com.eltetor.integrate.sdk.common.intf.presenter;

import android.content.Context;

import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * BasePresenter基类
 */

public abstract class BasePresenter<V extends IBaseView> {

    private WeakReference<V> mView;

    protected Context context;

    public BasePresenter(Context context, V view) {
        // 链接 Presenter 和 View
        attachView(view);

        this.context = context;
    }

    protected void attachView(V view) {
        mView = new WeakReference<V>(view);
    }

    public V getView() {
        // Null before attachment, after release, and once the garbage collector has reclaimed the
        // view, so callers must check the result.
        V v = mView != null ? mView.get() : null;
        return v;
    }

    /**
     * Presenter 释放资源
     */
    public void release() {
        if (mView != null && mView.get() != null) {
            mView.clear();
            mView = null;
        }
        // Runs even when the view was already gone, so subclasses free their own resources on
        // every release call.
        releaseAll();
    }

    protected abstract void releaseAll();

    private class ViewProxyHandler implements InvocationHandler {
        /**
         * Returns null instead of calling through when the view is unbound or collected.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            /* 未绑定或已被释放时，返回null值，防止空指针异常 */
            return mView != null && mView.get() != null ? method.invoke(mView.get(), args) : null;
        }
    }

}
