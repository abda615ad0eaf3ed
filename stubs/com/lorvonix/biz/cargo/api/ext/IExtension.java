/*
 * Stand-in for the host app's cargo API extension: a view that the plug-in gives the host, with
 * its update callback.
 */
package com.lorvonix.biz.cargo.api.ext;

public interface IExtension {
    void refresh();

    void setUpdateCallback(Callback callback);

    void setCallBack(Callback callBack);

    interface Callback {
        /** The view's size changed, in pixels. */
        void onUpdate(int width, int height);
    }
}
