package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of contactInfo: who calls whom about which business object. The answer echoes it
 * back as CallContactResponse.requestCommon.
 */
public class CallContactRequestCommon implements IGsonBean, Serializable {
    public String calledUserId;
    public String bizId;
    public String localCargoId;
    public String bizType;
    public String fromPage;
    /** Page name for the call log; fromPage is used when it is empty. */
    public String logPageName;
    public List<String> calledPhones;
    public String callerPhone;
    public List<String> callerPhones;
    public CargoPreBindParams bindParams;
    public String cargoId;
    /** "guide" for the guide scene. */
    public String clientSceneCode;
    public int calledChoice;
    public ExtraParam extraInfo;
    public int bindVersion;
}
