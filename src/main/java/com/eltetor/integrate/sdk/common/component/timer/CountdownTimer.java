/*
 * Counts an integer down once per period on a java.util.Timer, telling the listener each new
 * remaining value and when it pauses or stops. Each start builds a fresh Timer and TimerTask.
 * pause cancels the timer but keeps the count, and resume starts again with the last delay and
 * period. stop resets the count to the value last set by the constructor or setTime. The task runs
 * on the Timer's own thread, so listener callbacks arrive there and not on the caller's thread.
 */
package com.eltetor.integrate.sdk.common.component.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时器，可设置计数时间、计时延迟和计数步长
 * <ul>
 * <li>间隔计时</li>
 * <li>延长计时</li>
 * <li>暂停、恢复、停止计时</li>
 * </ul>
 */
public class CountdownTimer {

    // //////////////////////////////////
    // 变量定义
    // //////////////////////////////////
    private Timer timer;
    private TimerTask task;
    /**
     * 剩余计数
     */
    private int time = 60;
    /**
     * 初始化时间
     */
    private int originTime;
    private CountdownTimerLisenter timerLisenter;
    private long delay;
    private long period;

    // //////////////////////////////////
    // 公开方法定义
    // //////////////////////////////////

    /**
     * @param time           计数时间，不大于1时保持默认值
     * @param timerLisenter  计时监听
     */
    public CountdownTimer(int time, CountdownTimerLisenter timerLisenter) {
        // A value of 1 or less keeps the default of 60, so new CountdownTimer(0, l) counts down
        // from 60.
        if (time > 1) {
            this.time = time;
        }
        this.originTime = this.time;
        this.timerLisenter = timerLisenter;
    }

    /**
     * 设定计数时间
     *
     * @param time 计数时间，不大于1时保持原值
     */
    public void setTime(int time) {
        if (time > 1) {
            this.time = time;
        }
        this.originTime = this.time;
    }

    /**
     * 增加延长时间
     */
    public void appendTime(int delaytime) {
        // originTime is left unchanged, so after an extension stop still resets to the value set
        // before it; a negative argument shortens the count.
        this.time += delaytime;
    }

    /**
     * 开始计时
     */
    public void start() {
        this.start(0);
    }

    /**
     * 开始计时
     *
     * @param delay 计时之前的延迟，单位：毫秒
     */
    public void start(long delay) {
        this.start(delay, 1000);
    }

    /**
     * 开始计时
     *
     * @param delay  计时之前的延迟，单位：毫秒
     * @param period 计数步长，单位：毫秒
     */
    public void start(long delay, long period) {
        // A cancelled java.util.Timer cannot schedule again, which is why every start, including
        // resume, creates a new Timer and task.
        this.timer = new Timer();
        createTimeTask();
        this.timer.schedule(task, delay, period);
        // Kept so that resume can restart with the same timing.
        this.delay = delay;
        this.period = period;
    }

    private void createTimeTask() {
        task = new TimerTask() {
            public void run() {
                reduceTimer();
                // Starting from 3, the ticks report 2, 1 and 0; after the 0 tick stop resets time
                // to originTime, cancels the timer and calls onStoped.
                if (time < 1)
                    stop();
            }
        };
    }

    private void reduceTimer() {
        time--;
        if (timerLisenter != null) {
            timerLisenter.onReduced(time);
        }
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerLisenter != null) {
            timerLisenter.onPaused();
        }
    }

    public void resume() {
        start(this.delay, this.period);
    }

    /**
     * 停止计时
     */
    public void stop() {
        time = originTime;
        if (timer != null) {
            timer.cancel();
        }
        if (timerLisenter != null) {
            timerLisenter.onStoped();
        }
    }

}
