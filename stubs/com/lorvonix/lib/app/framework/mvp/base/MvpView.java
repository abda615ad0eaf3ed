package com.lorvonix.lib.app.framework.mvp.base;

/** Stand-in for the MVP framework's view. */
public interface MvpView {
}
