// Stand-in for the maker's dynamic-action library class
// com.lorvonix.lib.commonbusiness.ymmbase.muppet.ActionHelper: runs a back-end action through Muppet's
// registered handler and logs the run.
package com.lorvonix.lib.commonbusiness.ymmbase.muppet;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.muppet.Muppet;
import com.lorvonix.lib.muppet.rest.Action;

public final class ActionHelper {
    private ActionHelper() {
    }

    public static boolean executeAndLog(Context context, Action action, String scene) {
        return executeAndLog(context, action, scene, scene);
    }

    public static boolean executeAndLog(Context context, Action action, String model, String scene) {
        if (action == null) {
            return false;
        }
        boolean handled = Muppet.call(context, action);
        YmmLogger.monitorLog().info().model(model).scenario(scene)
                .param("action", action.getName()).param("handled", handled).enqueue();
        return handled;
    }
}
