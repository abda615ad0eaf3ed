/*
 * Request bean carrying cargo ids and a scene; the two static strings are the scene values.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class HistoryAddCargoRequest implements IGsonBean {
    public static String CALL_HISTORY = "call";
    public static String BROWSE_HISTORY = "history";
    public List<Long> cargoIdList;
    public String scene;
}
