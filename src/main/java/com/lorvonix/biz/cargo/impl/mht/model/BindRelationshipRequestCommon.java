package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Request body of doBindRelationship: binds the caller's numbers and the called number to a
 * virtual number.
 */
public class BindRelationshipRequestCommon implements IGsonBean {
    public List<String> callerPhones;
    public String calledPhone;
    public String calledUserId;
    public String cargoId;
    public String bizType;
    public String fromPage;
    public String bizId;
    public CargoPreBindParams bindParams;

    public BindRelationshipRequestCommon(List<String> callerPhones, String calledPhone, String calledUserId, String cargoId) {
        this.callerPhones = callerPhones;
        this.calledPhone = calledPhone;
        this.calledUserId = calledUserId;
        this.cargoId = cargoId;
    }
}
