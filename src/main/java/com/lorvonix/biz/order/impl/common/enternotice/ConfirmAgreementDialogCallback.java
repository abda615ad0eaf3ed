/*
 * Handles the reply for the need-confirmed-protocol key by opening an affirm-protocol bizpop page
 * through Router. onSuccess parses the JSON into ConfirmAgreementObj and calls toJump. toJump
 * appends the raw JSON as the response parameter, starts the routed intent and then calls
 * closeDialog(KEY_PATH) whatever the outcome.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.bean.ConfirmAgreementObj;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

public class ConfirmAgreementDialogCallback extends MBDialogBizDataCallback {

    public static final String TAG = ConfirmAgreementDialogCallback.class.getSimpleName();
    public static final String KEY_PATH = "/trade-notary-app/app/freight/getNeedConfirmedProtocol";

    /**
     * Base URI; toJump adds the response query parameter to it.
     */
    public static final String JUMP_PATH = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=affirmprotocol";

    public ConfirmAgreementDialogCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String key, String json) {
        Ymmlog.i(TAG, "key = " + key + "; json = " + json);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
            return;
        }
        if (KEY_PATH.equals(key)) {
            ConfirmAgreementObj bean = JsonUtil.fromJson(json, ConfirmAgreementObj.class);
            toJump(json, bean);
        }
    }

    private void toJump(String json, ConfirmAgreementObj bean) {
        if (LifecycleUtils.isActive(mActivity) && json != null && isSuccess(bean)) {
            Ymmlog.i(TAG, "toJump to rn dialog");
            try {
                Intent intent;
                // Uri.Builder.appendQueryParameter encodes the JSON, so it travels as a single
                // parameter value.
                String path = Uri.parse(JUMP_PATH).buildUpon()
                        .appendQueryParameter("response", json)
                        .build().toString();
                intent = Router.route(mActivity, Uri.parse(path));
                // A null intent or activity starts nothing, but closeDialog below still runs.
                if (mActivity != null && intent != null) {
                    mActivity.startActivity(intent);
                }
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
            }
        }
        closeDialog(KEY_PATH);
    }

    @Override
    public void onFailed(int code) {
        Ymmlog.i(TAG, "onFailed");
        // When isLogin is false the method returns without calling closeDialog.
        if (!isLogin()) {
            return;
        }
        closeDialog(KEY_PATH);
    }
}
