/*
 * Gray switch from a cargo list reply; dialWindow counts as on only when it is 1, so 0, 2 or a
 * missing key give false.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CargosGrayItem implements IGsonBean {

    @SerializedName("dialWindow")
    public int dialWindow;

    public boolean isGrayForDialWindow() {
        return dialWindow == 1;
    }
}
