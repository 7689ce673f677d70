/*
 * Runs a fixed order for subclasses. The presenter is created in onCreate. onCreateView then calls
 * initContentView, which must call setContentView, followed by loadDatas, and returns the inflated
 * view. The presenter is released in onDestroy. If initContentView never calls setContentView,
 * onCreateView returns null and the fragment has no UI.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.sdk.common.intf.view.IBaseView;

/**
 * NA基础Fragment类：创建 Presenter，由子类在 initContentView 中设置内容视图，然后 loadDatas
 */
public abstract class NABaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends Fragment {

    protected P presenter;

    private View contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initContentView();
        loadDatas();
        return contentView;
    }

    protected void setContentView(int layoutResID) {
        // Inflating with no parent means the layout_ attributes on the root element of the layout
        // are ignored.
        contentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null, false);
    }

    protected View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
    }

    protected abstract P createPresenter();

    /**
     * 初始化内容视图
     */
    protected abstract void initContentView();

    /**
     * 装载数据
     */
    protected abstract void loadDatas();
}
