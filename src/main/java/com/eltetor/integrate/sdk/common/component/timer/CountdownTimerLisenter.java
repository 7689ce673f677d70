/*
 * Callbacks from CountdownTimer for each decrement, a pause and a stop.
 */
package com.eltetor.integrate.sdk.common.component.timer;

public interface CountdownTimerLisenter {
    void onReduced(int time);

    void onPaused();
    
    void onStoped();
}
