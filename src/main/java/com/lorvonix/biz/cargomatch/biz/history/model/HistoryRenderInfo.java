/*
 * Model holding one template string, mapped from the JSON key "template".
 */
package com.lorvonix.biz.cargomatch.biz.history.model;

import com.google.gson.annotations.SerializedName;

public class HistoryRenderInfo {
    @SerializedName("template")
    public String template;
}
