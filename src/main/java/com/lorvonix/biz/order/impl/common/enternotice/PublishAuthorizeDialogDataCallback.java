/*
 * Shows the shipper publish-authorization popup. A response keyed to KEY_PATH is parsed into
 * DataBaseResponse<PublishAuthorizeResponse>. If it carries a pictureUrl, an RN popup is opened
 * through XRouter, with the raw JSON passed along in the route. Unlike the sibling callbacks, a
 * failure does not trigger a direct refetch; it just closes.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.net.URLEncoder;

public class PublishAuthorizeDialogDataCallback extends MBDialogBizDataCallback {
    public static final String KEY_PATH = "/scheduler-app/auth/shipper/init";
    public static final String TAG = PublishAuthorizeDialogDataCallback.class.getSimpleName();

    public PublishAuthorizeDialogDataCallback(Activity context) {
        super(context, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            return;
        }

        if (KEY_PATH.equals(protocolKey)) {
            DataBaseResponse<PublishAuthorizeResponse> result = JsonUtil.fromJson(json, new TypeToken<DataBaseResponse<PublishAuthorizeResponse>>() {
            }.getType());
            publishAuthorizeDialog(json, result, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // Every failure closes first; no retry request follows, whether or not the user is logged
        // in.
        closeDialog();
        if (!isLogin()) {
            return;
        }
    }

    public void publishAuthorizeDialog(String json, DataBaseResponse<PublishAuthorizeResponse> result, boolean closeDialog) {
        // Shows nothing unless the activity is active, the response succeeded and pictureUrl is
        // non-empty; otherwise it closes only when closeDialog is true.
        if (LifecycleUtils.isActive(mContext) && isSuccess(result) && result.data != null && !TextUtils.isEmpty(result.data.pictureUrl)) {
            try {
                // The whole JSON body is URL-encoded into the response parameter, so characters
                // such as & and = inside it do not split the query.
                String router = "ymm://rn.global-business/bizpop?theme=2&pagetype=publishauthorize&response=" + URLEncoder.encode(json) + "&clkey=" + KEY_PATH + "&isfromlanch=1";
                XRouter.resolve(mContext, router).start(mContext);
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if (closeDialog) {
                    closeDialog();
                }
            }
        } else {
            if (closeDialog) {
                closeDialog();
            }
        }
    }

    /**
     * Only pictureUrl is read here, as the gate for showing the popup.
     */
    public static class PublishAuthorizeResponse {
        public String ruleUrl;
        public String pictureUrl;

    }
}
