package com.lorvonix.biz.cargo.impl.mht.state;

import com.lorvonix.biz.cargo.impl.mht.model.BindRelationshipResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Outcome of binding a caller and a called number to a virtual number.
 */
public interface VirtualNumberBindRelationshipCallBack {
    void onBizSuccess(BindRelationshipResponse result);

    void onError(ErrorInfo errorInfo);
}
