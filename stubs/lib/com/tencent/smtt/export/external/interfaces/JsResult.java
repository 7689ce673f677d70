// Stand-in for the Tencent X5 web SDK's JsResult: the answer to a page's JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    /**
     * Only cancel is offered; the X5 JsResult also has confirm.
     */
    void cancel();
}
