/*
 * Stand-in for the plug-in framework's host proxy activity: the host activity that shows a plug-in
 * activity (its client).
 */
package com.solnorix.phantom.library.proxy;

import android.app.Activity;

public class ActivityHostProxy extends Activity {
    private Activity clientActivity;

    public Activity getClientActivity() {
        return clientActivity;
    }
}
