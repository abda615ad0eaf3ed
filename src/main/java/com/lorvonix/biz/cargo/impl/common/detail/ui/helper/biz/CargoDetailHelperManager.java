/*
 * Keeps at most one helper per type name in a map, giving each the manager's own context on
 * insertion and destroying it when it is replaced, removed or the manager is destroyed. getHelper
 * looks helpers up by class simple name, so it finds a helper only when its getTypeName equals
 * that name.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

//统一管理Helper
public class CargoDetailHelperManager extends CargoDetailBaseHelper {
    private Map<String, CargoDetailBaseHelper> helperMap;

    public CargoDetailHelperManager() {
        helperMap = new HashMap<>();
    }

    public <T extends CargoDetailBaseHelper> T put(T helper) {
        if (helper == null) {
            return null;
        }
        // A helper with the same type name is destroyed before the new one is initialised and
        // stored.
        remove(helper.getTypeName());
        helper.onInit(getContext());
        helperMap.put(helper.getTypeName(), helper);
        return helper;
    }

    public CargoDetailBaseHelper remove(String key) {
        // Null or empty keys are ignored; a key with no helper returns null without side effects.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (helperMap.get(key) != null) {
            helperMap.get(key).onDestory();
            return helperMap.remove(key);
        }
        return null;
    }


    public <T extends CargoDetailBaseHelper> T getHelper(Class clazz) {
        String typeName = clazz.getSimpleName();
        if (helperMap.get(typeName) != null) {
            return (T) helperMap.get(typeName);
        }
        return null;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (helperMap == null) {
            return;
        }
        for (CargoDetailBaseHelper helper : helperMap.values()) {
            if (helper != null) {
                helper.onDestory();
            }
        }
        // The map is dropped here, so put, remove and getHelper must not be called after
        // destruction.
        helperMap = null;
    }
}
