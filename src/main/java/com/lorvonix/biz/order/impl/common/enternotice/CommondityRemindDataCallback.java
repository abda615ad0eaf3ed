/*
 * Turns the server reply for the bulk-cargo shipper invitation key into a navigation to a bizpop
 * page. onSuccess parses the JSON into CommondityRemindResponse and hands both the raw text and
 * the parsed object to publishAuthorizeDialog. That method routes only when the context is active,
 * the reply succeeds and an invitation with a non-empty main title is present. Otherwise, or if
 * routing throws, it calls closeDialog when fromLaunch is set.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.net.URLEncoder;

public class CommondityRemindDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = CommondityRemindDataCallback.class.getSimpleName();
    /**
     * Passed to the base constructor and compared with protocolKey in onSuccess, so replies for
     * any other key are dropped there.
     */
    public static final String KEY_PATH = "/cargo-cm/blackboard/bulkCargoShipperInvitation";

    public CommondityRemindDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            CommondityRemindResponse response = JsonUtil.fromJson(json, new TypeToken<CommondityRemindResponse>() {
            }.getType());
            // fromLaunch is always true from here, so a rejected reply or a routing exception ends
            // in closeDialog.
            publishAuthorizeDialog(json, response, true);
        }
    }

    @Override
    public void onFailed(int code) {
        closeDialog();
        if (!isLogin()) {
            return;
        }
    }



    public void publishAuthorizeDialog(String json, CommondityRemindResponse response, boolean fromLaunch){
        if(LifecycleUtils.isActive(mContext) && isSuccess(response) && response.bulkCargoInvitation != null
                && !TextUtils.isEmpty(response.bulkCargoInvitation.maintitle)) {
            try {
                // The raw JSON, not the parsed object, is URL-encoded into the response parameter,
                // so the target page receives the whole reply as it arrived.
                String jumpUrl = "ymm://rn.global-business/bizpop?theme=2&pagetype=commoditiesremind&response=" + URLEncoder.encode(json) + "&clkey=" + KEY_PATH + "&isfromlanch=1";
                XRouter.resolve(mContext, jumpUrl).start(mContext);
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
                if(fromLaunch) {
                    closeDialog();
                }
            }
        } else {
            if(fromLaunch) {
                closeDialog();
            }
        }
    }

    public static class CommondityRemindResponse extends BaseResponse {
        public BulkCargoInvitation bulkCargoInvitation;
    }

    public static class BulkCargoInvitation {
        public String maintitle;
        public String subtitle;
    }
}
