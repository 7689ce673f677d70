/*
 * Wraps AsyncTask so that subclasses implement jobPre, doJob, updateProgress, jobDone and doCancel
 * instead of the framework hooks. Only the first execute parameter reaches doJob. Exceptions from
 * jobPre, doJob and jobDone are logged, not thrown. When doJob fails, a ResultEntity with
 * RCODE_NET_ERROR replaces its result, so jobDone still receives one.
 */
package com.eltetor.integrate.sdk.common.intf;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.eltetor.integrate.sdk.common.constants.AppConstants;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

/**
 * 异步消耗类耗时
 * <ul>
 * 对AsyncTask的扩展,设定5个抽象方法，调用方式类似AsyncTask
 * </ul>
 */
public abstract class ConsumingTask<E extends Entity, Result extends ResultEntity<E>> extends AsyncTask<E, E, Result> {

    private static final String TAG = ConsumingTask.class.getSimpleName();

    /**
     * 后台处理动作，调用doJob之前的准备工作
     */
    abstract protected void jobPre();

    /**
     * 后台处理动作，调用doJob之后更新UI
     */
    abstract protected void jobDone(Result result);

    /**
     * 后台处理动作，执行业务逻辑单元
     *
     * @param param 动作初始化参数
     * @return 动作处理结果，固定传递给jobDone
     */
    abstract protected Result doJob(E param);

    /**
     * 更新任务执行进度
     */
    abstract protected void updateProgress(E param);

    /**
     * 任务取消时的处理
     */
    abstract protected void doCancel();

    @Override
    protected void onPreExecute() {
        try {
            jobPre();
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        }
    }

    @Override
    protected Result doInBackground(E... params) {
        Result result;
        try {
            // Calling with no parameters throws ArrayIndexOutOfBoundsException here, which the
            // catch below also turns into the network-error result.
            result = doJob(params[0]);
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
            // The replacement carries only the code: no message and no data.
            result = (Result) new ResultEntity(AppConstants.RCODE_NET_ERROR);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        try {
            jobDone(result);
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        }
    }

    @Override
    protected void onProgressUpdate(E... params) {
        // Unlike the other hooks, this one is not wrapped in try, so an exception from
        // updateProgress propagates.
        updateProgress(params[0]);
    }

    /**
     * cancel(true) allows the worker thread to be interrupted; doCancel then runs on the calling
     * thread.
     */
    public void cancel() {
        cancel(true);
        doCancel();
    }

    @SuppressLint("NewApi")
    public ConsumingTask<E, Result> executeParallel(E... params) {
        // API 11 起使用线程池并行执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // THREAD_POOL_EXECUTOR lets several tasks run at once; returning this allows chaining
            // after the call.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            execute(params);
        }
        return this;
    }
}
