/*
 * Handles the navigation-guide popup. Data for KEY_PATH either arrives pushed through onSuccess,
 * or, when that fails for a logged-in user, requestManual fetches it directly from the
 * NavigationService POST endpoint. Both paths end in checkProtocols, which closes the inherited
 * dialog and, if the response carries a non-empty url, resolves it through Router and starts the
 * resulting activity.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.lang.reflect.Type;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 导航指引页
 */
public class NavigationGuidePageCallback extends MBDialogBizDataCallback {

    public static final String TAG = NavigationGuidePageCallback.class.getSimpleName();

    public static final String KEY_PATH = "/trade-om-app/order/driverColdStartDirectOrderPopupJudge";

    public NavigationGuidePageCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String data) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + data);
        // A null or empty key or payload is ignored, and the dialog is left as it is.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(data)) {
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            // The anonymous TypeToken subclass keeps the generic RouteResponse argument at
            // runtime, so JsonUtil fills response.data with a RouteResponse.
            Type type = new TypeToken<DataBaseResponse<RouteResponse>>() {
            }.getType();
            DataBaseResponse<RouteResponse> response = JsonUtil.fromJson(data, type);
            checkProtocols(response, true);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Logged-out users get no fallback request.
        if (!isLogin()) {
            return;
        }
        requestManual();
    }

    public void requestManual() {
        NavigationService service = ServiceManager.getService(NavigationService.class);
        EmptyRequest request = new EmptyRequest();
        service.getCommentsData(request).enqueue(mContext, new YmmBizCallback<DataBaseResponse<RouteResponse>>() {
            @Override
            public void onBizSuccess(DataBaseResponse<RouteResponse> response) {
                // This path also passes true, so the dialog is closed before routing here too.
                checkProtocols(response, true);
            }

            @Override
            public void onError(Call<DataBaseResponse<RouteResponse>> call, ErrorInfo error) {
                // The base handling runs first; the log only adds the message.
                super.onError(call, error);
                if (null != error) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void checkProtocols(DataBaseResponse<RouteResponse> response, boolean clickClose) {
        // The close happens before any check, so the dialog is dismissed even when nothing is
        // routed.
        if (clickClose) {
            closeDialog();
        }
        // Every guard must pass: the host is active, the base class reports success, data is
        // present and url is non-empty.
        if (LifecycleUtils.isActive(mContext) && isSuccess(response) && null != response.data && !TextUtils.isEmpty(response.data.url)) {
            try {
                Intent intent = Router.route(mContext, Uri.parse(response.data.url));
                if (null != intent) {
                    // NEW_TASK is added to whatever intent the router returns before it is started
                    // from mContext.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                // Parse or routing failures are printed and swallowed, and no screen opens.
                e.printStackTrace();
            }
        }
    }

    interface NavigationService {

        @POST(KEY_PATH)
        Call<DataBaseResponse<RouteResponse>> getCommentsData(@Body EmptyRequest request);

    }

    /**
     * Response payload; url is the routing protocol address read by checkProtocols.
     */
    static class RouteResponse extends BaseResponse {
        /**
         * 路由协议地址
         */
        public String url;
    }

}
