package io.manbang.davinci.service.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Map;

/** Stand-in for the DaVinci engine's native view that templates can embed under the provider's name. */
public abstract class AbstractViewProvider {
    public abstract View provideView(Context context);

    public abstract String getName();

    public abstract boolean updateProperties(View view, Map map);

    /** Tells the template that holds the view of one of its events. */
    public void notifyHost(View view, String event, Map map) {
        Log.i("DaVinci", getName() + " " + event + " " + map);
    }
}
