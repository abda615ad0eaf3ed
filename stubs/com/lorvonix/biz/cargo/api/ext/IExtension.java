/*
 * Stand-in for the host app's cargo API extension: a view that the plug-in gives the host, with its update callback.
 */
package com.lorvonix.biz.cargo.api.ext;

public interface IExtension {
    interface Callback {
    }
}
