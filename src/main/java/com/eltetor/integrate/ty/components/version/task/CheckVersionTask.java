/*
 * Runs a version check as a consuming task. doJob hands the given AppVersion to
 * VersionBiz.checkVersion, and the ResultEntity it returns is the type jobDone takes, which
 * jobDone passes unchanged to the IVersionView's loadCompleted.
 */
package com.eltetor.integrate.ty.components.version.task;

import android.content.Context;

import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.SimpleConsumingTask;
import com.eltetor.integrate.ty.components.version.biz.VersionBiz;
import com.eltetor.integrate.ty.components.version.entity.AppVersion;
import com.eltetor.integrate.ty.components.version.view.IVersionView;

import java.security.InvalidParameterException;

/**
 * 检测版本异步任务
 */
public class CheckVersionTask extends SimpleConsumingTask<AppVersion, ResultEntity<AppVersion>> {

    private IVersionView iVersionView ;

    private VersionBiz versionBiz ;

    /**
     * Null context or view is rejected up front, so jobDone can call the view without a check; the
     * context is used only to build the VersionBiz.
     */
    public CheckVersionTask(Context context, IVersionView iVersionView ){
        if ( context == null || iVersionView == null){
            throw new InvalidParameterException("Invalid Parameter.") ;
        }
        this.iVersionView = iVersionView ;
        versionBiz = new VersionBiz(context) ;
    }

    @Override
    protected ResultEntity<AppVersion> doJob(AppVersion version) {
        return versionBiz.checkVersion(version);
    }

    @Override
    protected void jobDone(ResultEntity<AppVersion> appVersionResultEntity) {
        iVersionView.loadCompleted(appVersionResultEntity);
    }

    @Override
    protected void doCancel() {
        // Cancellation adds nothing beyond the base class behaviour.
        super.doCancel();
    }
}
