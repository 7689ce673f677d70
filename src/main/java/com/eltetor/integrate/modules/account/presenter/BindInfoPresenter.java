/*
 * Runs all four bind-info operations through one BindInfoTask field, choosing the operation with
 * an OperateType value: INSERT, DELETE, GET or UPDATE. Because the operations share that field,
 * starting any of them replaces the reference to the previous one, and releaseAll cancels only the
 * latest.
 */
package com.eltetor.integrate.modules.account.presenter;

import android.content.Context;

import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.task.BindInfoTask;
import com.eltetor.integrate.modules.account.view.IBindInfoView;
import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;

import java.security.InvalidParameterException;

/**
 * description ：关联证照信息业务的处理
 **/
public class BindInfoPresenter extends BasePresenter<IBindInfoView> {

    private IBindInfoView iBindInfoView;

    private BindInfoTask bindInfoTask;

    public BindInfoPresenter(Context context, IBindInfoView iBaseView) {
        super(context, iBaseView);
        this.iBindInfoView = iBaseView;
    }

    /**
     * description：添加证照关联信息的业务
     *
     * @param bindInfo
     */
    public void addBindInfo(BindInfo bindInfo) {
        if (null == bindInfo) {
            throw new InvalidParameterException("Invalid Parameter bindInfo");
        }

        // INSERT sends the caller's BindInfo, and the null check above runs first, so nothing
        // starts on bad input.
        bindInfoTask = new BindInfoTask(context, iBindInfoView, BindInfoTask.OperateType.INSERT);
        bindInfoTask.executeParallel(bindInfo);
    }

    /**
     * description：移除证照关联信息的业务
     */
    public void removeBindInfo() {
        // Remove and get need no data from the caller, so they pass a new BindInfo built without a
        // context.
        bindInfoTask = new BindInfoTask(context, iBindInfoView, BindInfoTask.OperateType.DELETE);
        bindInfoTask.executeParallel(new BindInfo());
    }

    /**
     * description：获取证照关联信息的业务
     */
    public void getBindInfo() {
        bindInfoTask = new BindInfoTask(context, iBindInfoView, BindInfoTask.OperateType.GET);
        bindInfoTask.executeParallel(new BindInfo());
    }

    /**
     * description：更新证照关联手机号信息的业务
     *
     * @param bindInfo
     */
    public void updateBindInfo(BindInfo bindInfo) {
        if (null == bindInfo) {
            throw new InvalidParameterException("Invalid Parameter bindInfo");
        }

        bindInfoTask = new BindInfoTask(context, iBindInfoView, BindInfoTask.OperateType.UPDATE);
        bindInfoTask.executeParallel(bindInfo);
    }

    @Override
    protected void releaseAll() {
        // Null when no operation has ever been started.
        if (null != bindInfoTask) bindInfoTask.cancel();
    }

}
