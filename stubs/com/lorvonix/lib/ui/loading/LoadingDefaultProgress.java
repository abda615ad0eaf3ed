// Stand-in for the maker's UI library class com.lorvonix.lib.ui.loading.LoadingDefaultProgress: the
// default loading spinner, the platform's ProgressBar.
package com.lorvonix.lib.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingDefaultProgress extends ProgressBar {

    public LoadingDefaultProgress(Context context) {
        super(context);
    }

    public LoadingDefaultProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
