/*
 * Report body carrying a case id. reportType defaults to 1 and the constructor leaves it
 * unchanged.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class ReportRequest implements IGsonBean {

    public String caseId;
    public int reportType = 1;

    public ReportRequest(String caseId) {
        this.caseId = caseId;
    }
}
