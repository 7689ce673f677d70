/*
 * Runs one bind-info operation per task, chosen when the task is built, through BindInfoBiz. doJob
 * uses the operation type to pick insert, delete, get or update. jobDone passes the biz result to
 * the view's loadCompleted, and doCancel forwards cancellation to the same biz instance.
 */
package com.eltetor.integrate.modules.account.task;

import android.content.Context;

import com.eltetor.integrate.modules.account.biz.BindInfoBiz;
import com.eltetor.integrate.modules.account.entity.BindInfo;
import com.eltetor.integrate.modules.account.view.IBindInfoView;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.intf.SimpleConsumingTask;

public class BindInfoTask extends SimpleConsumingTask<BindInfo, ResultEntity<BindInfo>> {

    private BindInfoBiz bindInfoBiz;
    private IBindInfoView bindInfoView;
    /**
     * Fixed for the life of the task, so running another kind of operation needs a new task.
     */
    private BindInfoTask.OperateType operateType;

    public BindInfoTask(Context context, IBindInfoView view, BindInfoTask.OperateType type) {

        bindInfoView = view;
        bindInfoBiz = new BindInfoBiz(context);
        operateType = type;
    }

    @Override
    protected ResultEntity<BindInfo> doJob(BindInfo entity) {
        ResultEntity<BindInfo> result = null;
        // DELETE and GET ignore the entity argument. A null operateType makes this switch throw
        // NullPointerException.
        switch (operateType) {
            case INSERT:
                result = bindInfoBiz.addBindInfo(entity);
                break;
            case DELETE:
                result = bindInfoBiz.removeBindInfo();
                break;
            case GET:
                result = bindInfoBiz.getBindInfo();
                break;
            case UPDATE:
                result = bindInfoBiz.updateBindInfo(entity);
                break;
        }
        return result;
    }

    @Override
    protected void jobDone(ResultEntity<BindInfo> bindInfoResultEntity) {
        bindInfoView.loadCompleted(bindInfoResultEntity);
    }

    @Override
    protected void doCancel() {
        bindInfoBiz.cancel();
    }

    public enum OperateType {
        INSERT, DELETE, GET, UPDATE
    }
}
