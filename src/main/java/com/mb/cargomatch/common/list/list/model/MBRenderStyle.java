/*
 * Holds defaultStyle as a raw JsonElement behind a getter only, so Gson fills it and callers parse
 * it themselves.
 */
package com.mb.cargomatch.common.list.list.model;

import com.google.gson.JsonElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 标准化数据的渲染样式：defaultStyle 为达芬奇模板名与其数据
 */
public class MBRenderStyle implements IGsonBean {
    private JsonElement defaultStyle;

    public JsonElement getDefaultStyle() {
        return defaultStyle;
    }
}
