/*
 * Base fragment that builds its root view once and keeps it across view recreation. onCreateView
 * returns the cached mainLayout, setting init so subclasses can skip reloading. The context,
 * UserUtils and current user are set in onCreate, before any view is built.
 */
package com.eltetor.integrate.ty.common.intf.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.integrate.modules.account.utils.SPUtils;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;

/**
 * Fragment 基类：buildMainView 建出的 mainLayout 只建一次；视图再次创建时沿用它并置 init，
 * 子类据此不再重复加载
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected UserUtils userUtils;
    protected User currentUser;
    protected SPUtils spUtils;
    protected View mainLayout;
    /** mainLayout 已建过(视图是再次创建) */
    protected boolean init;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity, which is non-null while the fragment is attached during
        // onCreate.
        mContext = getActivity();
        userUtils = new UserUtils(mContext);
        currentUser = userUtils.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation the layout is built and initWidget runs once; it does not run again on
        // later view creation.
        if (mainLayout == null) {
            init = false;
            mainLayout = buildMainView(inflater);
            initWidget();
        } else {
            init = true;
            // A view can have only one parent, so the cached layout is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mainLayout.getParent();
            if (parent != null) {
                parent.removeView(mainLayout);
            }
        }
        return mainLayout;
    }

    protected abstract View buildMainView(LayoutInflater inflater);

    protected abstract void initWidget();

    protected void initData() {
    }

    /**
     * This searches only within mainLayout, so it works only after onCreateView has built it.
     */
    protected View findViewById(int id) {
        return mainLayout.findViewById(id);
    }

    /** 重新读取当前用户 */
    protected void refreshUser() {
        // This re-reads the user into currentUser and nothing more; views already showing the old
        // user are not updated here.
        currentUser = userUtils.getCurrentUser();
    }
}
