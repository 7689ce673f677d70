/*
 * Unchecked exception for configuration and lookup errors, so it passes through static
 * initialization and public calls without throws clauses.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

class NetIntfDebugException extends RuntimeException {

    private static final long serialVersionUID = 8080660371606687672L;

    protected NetIntfDebugException() {
        super();
    }

    protected NetIntfDebugException(String detail) {
        super(detail);
    }

    protected NetIntfDebugException(String detail, Throwable throwable) {
        super(detail, throwable);
    }

    protected NetIntfDebugException(Throwable throwable) {
        super(throwable);
    }
}
