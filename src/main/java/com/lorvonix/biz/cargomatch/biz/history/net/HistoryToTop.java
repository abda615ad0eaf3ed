/*
 * Bean holding an integer option type and a needTopCargoId cargo id.
 */
package com.lorvonix.biz.cargomatch.biz.history.net;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class HistoryToTop implements IGsonBean {
    public int optionType;
    public long needTopCargoId;
}
