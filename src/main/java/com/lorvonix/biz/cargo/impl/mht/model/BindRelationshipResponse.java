package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of doBindRelationship: the virtual number to dial and how to dial it.
 */
public class BindRelationshipResponse extends BaseResponse {
    public String virtualTelNum;
    /** The virtual number is a fixed line (degraded). */
    public boolean isDegrade;
    public boolean androidCallDirectly;
    public int androidCallmode;
}
