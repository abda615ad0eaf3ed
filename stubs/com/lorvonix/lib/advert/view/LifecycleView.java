package com.lorvonix.lib.advert.view;

/** Stand-in for the advert library's view bound to its activity's lifecycle. */
public interface LifecycleView {
    void bindLifecycle(android.app.Activity activity);
}
