/*
 * Holds a string-to-string map of filled values together with two template name strings, usable
 * with Gson and Java serialization.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.Map;

public class TemplateFillInfo implements IGsonBean, Serializable {
    public Map<String, String> fillInfo;

    /**
     * 调用模板的名称
     */
    public String useTemplateName;
    public String myTemplateName;
}
