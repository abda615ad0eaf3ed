package com.lorvonix.lib.muppet;

import android.content.Context;
import com.lorvonix.lib.muppet.contract.IParam;
import com.lorvonix.lib.muppet.rest.Action;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the dynamic-action library's registry: the parameter class and the native handler of each action name. */
public class Muppet {
    private static final Map<String, Class<? extends IParam>> PARAM_CLASSES = new ConcurrentHashMap<>();
    private static final Map<String, ActionCall<?>> CALLS = new ConcurrentHashMap<>();

    public static void addParamClass(String name, Class<? extends IParam> paramClass) {
        PARAM_CLASSES.put(name, paramClass);
    }

    public static void registerCall(String name, ActionCall<?> call) {
        CALLS.put(name, call);
    }

    public static Class<? extends IParam> getParamClass(String name) {
        return PARAM_CLASSES.get(name);
    }

    /** Runs an action through the native handler of its name; false when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean call(Context context, Action action) {
        ActionCall call = CALLS.get(action.getName());
        if (call == null) {
            return false;
        }
        call.call(context, action, action.getParams());
        return true;
    }
}
