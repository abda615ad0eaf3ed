/*
 * Stand-in for the host app's lifecycle library: the activity lifecycle events that a listener can
 * take.
 */
package com.lorvonix.lib.lifecycle.interface_;

import android.app.Activity;

public interface ACTIVITIES {
    interface OnStart extends ACTIVITIES {
        void onStart(Activity activity);
    }

    interface OnResume extends ACTIVITIES {
        void onResume(Activity activity);
    }

    interface OnPause extends ACTIVITIES {
        void onPause(Activity activity);
    }

    interface OnStop extends ACTIVITIES {
        void onStop(Activity activity);
    }

    interface OnDestroy extends ACTIVITIES {
        void onDestroy(Activity activity);
    }
}
