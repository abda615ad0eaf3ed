package com.mb.cargomatch.biz.search.calllog.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Removes the call log entry of a cargo and a caller. type and contactRoleType are sent only when
 * set.
 */
public class DeleteByCargoAndUidReq implements IGsonBean {
    public String cargoId;
    public String fromUid;
    public Integer type;
    public Integer contactRoleType;
}
