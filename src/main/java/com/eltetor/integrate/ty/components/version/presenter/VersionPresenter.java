/*
 * Runs the version check by handing the AppVersion to a CheckVersionTask, which is built with this
 * presenter's context and view. releaseAll cancels the task. Each check creates a new task and
 * overwrites the field, so only the most recent task can be cancelled.
 */
package com.eltetor.integrate.ty.components.version.presenter;

import android.content.Context;

import com.eltetor.integrate.sdk.common.intf.presenter.BasePresenter;
import com.eltetor.integrate.ty.components.version.entity.AppVersion;
import com.eltetor.integrate.ty.components.version.task.CheckVersionTask;
import com.eltetor.integrate.ty.components.version.view.IVersionView;

import java.security.InvalidParameterException;

/**
 * ● 功能描述：更新应用 Presenter中间件，负责处理数据
 */

public class VersionPresenter extends BasePresenter<IVersionView> {

    private IVersionView iVersionView;
    private CheckVersionTask checkVersionTask;

    public VersionPresenter(Context context, IVersionView iView) {
        super(context, iView);
        this.iVersionView = iView;
    }

    /**
     * 检查更新APP
     *
     * @param appVersion
     */
    public void checkVersion(AppVersion appVersion) {
        // A null argument is rejected before any task is created.
        if (appVersion == null) {
            throw new InvalidParameterException("Invalid Parameter appVersion");
        }
        checkVersionTask = new CheckVersionTask(this.context, this.iVersionView);
        // The task takes its input as an array, so the single AppVersion is wrapped in a
        // one-element array.
        checkVersionTask.executeParallel(new AppVersion[]{appVersion});
    }

    @Override
    protected void releaseAll() {
        // The field is null if checkVersion was never called.
        if (checkVersionTask != null) {
            checkVersionTask.cancel();
        }
    }
}
