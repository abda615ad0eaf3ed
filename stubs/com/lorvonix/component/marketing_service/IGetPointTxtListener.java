package com.lorvonix.component.marketing_service;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;

/** Stand-in for the marketing service's points text: the text, or the request's error. */
public interface IGetPointTxtListener {
    void onSuccess(String pointsText);

    void onError(Call call, ErrorInfo errorInfo);
}
