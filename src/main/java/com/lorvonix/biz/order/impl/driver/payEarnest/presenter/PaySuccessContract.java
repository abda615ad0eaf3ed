/*
 * Defines the MVP contract for the screen after an earnest payment succeeds. The View renders
 * results and dialogs, the Presenter fetches instant-message data and post-payment tips, and
 * createPresenter supplies a PaySuccessPresenter.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.presenter;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.lib.app.framework.mvp.base.MvpPresenter;
import com.lorvonix.lib.app.framework.mvp.base.MvpView;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.lib_im_service.data.InstantMsgResultResponse;

public class PaySuccessContract {

    public interface Presenter extends MvpPresenter<View> {
        InstantMsgResultResponse getInstantMsgResultResponse();

        /**
         * When callback is true, the result, or null on failure, goes to
         * View.onGetInstantMsgResultResponse. Otherwise the response is at most kept for
         * getInstantMsgResultResponse.
         */
        void getInstantMsg(UserId userId, boolean callback);

        /**
         * 查询是否需要定位、实名认证的弹框
         */
        void queryPopTipsAfterDepositPaySuccess(Activity activity, long id);

        /**
         * 跳转到账单查看页
         */
        void toCheckBillPage(Context context, String url);
    }

    public interface View extends MvpView {

        void onGetInstantMsgResultResponse(InstantMsgResultResponse response);

        /**
         * The presenter checks this before the location dialog; returning true suppresses that
         * dialog.
         */
        boolean canLocate();
        /**
         * 显示定位弹框
         */
        void showOpenLocationDialog();

        /**
         * 显示实名认证弹框
         */
        void showRealNameDialog(String title, String content, String actionText, String actionUrl);
    }

    public static PaySuccessPresenter createPresenter() {
        return new PaySuccessPresenter();
    }
}
