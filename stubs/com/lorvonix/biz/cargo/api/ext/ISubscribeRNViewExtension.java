/*
 * Stand-in for the host app's cargo API extension: the subscription RN view and its layout
 * listener.
 */
package com.lorvonix.biz.cargo.api.ext;

public interface ISubscribeRNViewExtension {
    interface OnRNViewLayoutListener {
        void onLayout();

        /** The view's new size, as {width, height} in pixels. */
        void onSizeChanged(int[] size);

        void onCommandToRn(String command, Object param);
    }
}
