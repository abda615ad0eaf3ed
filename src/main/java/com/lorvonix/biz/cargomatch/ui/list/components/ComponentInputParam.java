/*
 * Holds the inputs for building one list component: the type that selects its factory, page and
 * tab names, and filter and extra JSON. Instances come from the static build methods, bare or
 * filled from a JSON string, and the setters return this so calls chain.
 */
package com.lorvonix.biz.cargomatch.ui.list.components;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvonix.lib.util.JsonUtils;

public class ComponentInputParam {

    public String type;// 与对应的Component类名相同
    public String tabName;
    public String pageName;
    public String referPageName;
    public JsonObject filterParams;
    public JsonObject extra;

    private ComponentInputParam(String type) {
        this.type = type;
    }

    public static ComponentInputParam build(String type) {
        return new ComponentInputParam(type);
    }

    public static ComponentInputParam build(Class cls) {
        return new ComponentInputParam(cls.getSimpleName());
    }

    public static ComponentInputParam build(String type, String inputParamJson) {
        ComponentInputParam componentInputParam = null;
        // TextUtils.isEmpty treats null and empty alike, so both skip parsing and yield a bare
        // instance.
        if (!TextUtils.isEmpty(inputParamJson)) {
            try {
                componentInputParam = JsonUtils.fromJson(inputParamJson, ComponentInputParam.class);
                // The argument overrides any type in the JSON; if parsing throws or returns null,
                // this block fails, the catch leaves the variable null and the fallback below
                // builds a bare instance.
                componentInputParam.type = type;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (componentInputParam == null) {
            componentInputParam = new ComponentInputParam(type);
        }
        return componentInputParam;
    }

    public ComponentInputParam setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public ComponentInputParam setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public ComponentInputParam setFilterParams(JsonObject filterParams) {
        this.filterParams = filterParams;
        return this;
    }
}
