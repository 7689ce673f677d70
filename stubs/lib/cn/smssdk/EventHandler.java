// Stand-in for the MobTech SMS verification SDK (cn.smssdk): the result callback.
package cn.smssdk;

/**
 * Receives the result of getVerificationCode / submitVerificationCode on the SDK's own thread.
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
