/*
 * Holds a callback interface that reports either a data entity or a failure message.
 */
package com.eltetor.integrate.sdk.common.intf.api;

import com.eltetor.integrate.sdk.common.entity.Entity;

public class BaseApi {

    public interface ICallback<E extends Entity> {

        void success(E data);

        void fail(String msg);
    }
}
