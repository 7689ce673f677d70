// Stand-in for the Tencent X5 web SDK's HttpAuthHandler: answers an HTTP auth challenge.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    boolean useHttpAuthUsernamePassword();

    /**
     * There is no proceed here, which the X5 handler also has, so no credentials can be given.
     */
    void cancel();
}
