/*
 * Stand-in for the host app's cargo API extension: the subscription RN view and its layout listener.
 */
package com.lorvonix.biz.cargo.api.ext;

public interface ISubscribeRNViewExtension {
    interface OnRNViewLayoutListener {
    }
}
