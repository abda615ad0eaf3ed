/*
 * Body for changeOpenPriorAndAiCall; boxed Integer fields let any of the three switches stay null.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class ChangeOpenPriorAndAiCallRequest implements IGsonBean {

    public Integer aiCallEnable;
    public Integer openNewPreciseGoodBroadcast;
    public Integer openPrivilege;
}
