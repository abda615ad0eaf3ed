/*
 * Backs the screen where a driver picks someone to collect freight payments. It validates a typed
 * phone number, looks the driver up on the server, and saves the chosen user as collector. The
 * context and view passed to the constructor are held for the presenter's life and used directly
 * by every callback. The search response gates the flow: a user reported as unregistered or
 * without real-name verification is refused with a toast and never reaches showDriverSearchResult.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.api.FreightCollectApi;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverSearchResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverUserInfo;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface.ICollectorSettingPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface.ICollectorSettingViewInterface;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;

public class CollectorSettingPresenter implements ICollectorSettingPresenter {
    private Context mContext;
    private ICollectorSettingViewInterface mViewInterface;

    public CollectorSettingPresenter(Context context,ICollectorSettingViewInterface viewInterface) {
        mContext = context;
        mViewInterface = viewInterface;
    }

    /**
     * Passes the selected user's id straight on; no file is handled on this path.
     */
    @Override
    public void setFreightCollector(long id) {
        setCollectorAfterUploadFile(id);
    }

    private void setCollectorAfterUploadFile(long id) {
        FreightCollectApi.setFreightCollector(id).enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(BaseResponse freightCollectorResponse) {
                // On success a toast confirms first, then the view moves to the freight-collect
                // activity.
                ToastUtil.newToast(mContext, R.string.set_success).show();
                mViewInterface.showFreightCollectActivity();
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                // The default error handling in super runs first, then the view is told the
                // setting failed.
                mViewInterface.setFreightCollectFailed();
            }
        });
    }

    @Override
    public void searchDriver(final String phone) {
        // An empty or null number is rejected before any request, with the input_driver_num toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.newToast(mContext, R.string.input_driver_num).show();
            return;
        }
        // Only the length is checked, so any text of 11 or more characters passes. A 10-character
        // entry stops here with the input_right_num toast, while a 12-character one is sent to the
        // server.
        if (phone.length() < 11) {
            ToastUtil.newToast(mContext, R.string.input_right_num).show();
            return;
        }
        mViewInterface.showLoading();
        FreightCollectApi.findDriver(phone).enqueue(mContext, new YmmBizCallback<DriverSearchResponse>(mContext) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Loading is cleared in onComplete, apart from the success and error handling.
                mViewInterface.hideLoading();
            }

            @Override
            public void onBizSuccess(DriverSearchResponse driverSearchResponse) {
                // Registration and real-name checks apply only when the response is successful and
                // carries userInfo; missing pieces skip the checks.
                if (driverSearchResponse != null && driverSearchResponse.isSuccess() && driverSearchResponse.driverSearchResult != null) {
                    DriverUserInfo driverUserInfo = driverSearchResponse.driverSearchResult.userInfo;
                    if (driverUserInfo != null) {
                        if (!driverUserInfo.isRegistered()) {
                            ToastUtil.newToast(mContext, "未注册用户不可设置为收款人").show();
                            return;
                        }
                        if (!driverUserInfo.hasRealName()) {
                            ToastUtil.newToast(mContext, "未认证用户不可设置为收款人").show();
                            return;
                        }
                    }
                }
                // Reached when userInfo passes both checks or is absent, and also for a null or
                // unsuccessful response. The view gets the response as is, together with the
                // searched number.
                mViewInterface.showDriverSearchResult(driverSearchResponse, phone);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // A failed request passes a null result with the searched number, so the view can
                // show the number with no driver.
                mViewInterface.showDriverSearchResult(null, phone);
            }
        });
    }
}
