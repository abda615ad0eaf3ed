package com.lorvonix.biz.advertisement;

import android.app.Activity;

/**
 * An ad view that reports views and closes as its activity resumes and pauses.
 */
public interface IAdLifecycleView {

    void setLifecycle(Activity activity);
}
