package com.lorvonix.biz.cargomatch.model.list;

import com.google.gson.JsonElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Answer of the cargo card check before a click goes on: status 0 lets it through; otherwise
 * type names the interrupt strategy, and data holds that strategy's JSON (dialog, schema, toast,
 * block window and so on).
 */
public class CargoVerifyResponse implements IGsonBean {

    private int status;

    private int type;

    private Integer typeMsg;

    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public Integer getTypeMsg() {
        return typeMsg;
    }

    public JsonElement getData() {
        return data;
    }
}
