package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.callback.IMUserMsgCountUpdateListener;

/**
 * Unread IM messages from the cargo's shipper, for the badge of the IM button.
 */
public class CargodetailIMChatHelper extends CargoDetailBaseHelper {
    private ExtraInfoBean mExtraInfo;
    private CallBack mCallBack;

    public interface CallBack {
        void onSuccess(String msgSize);
    }

    public void setExtraInfoBean(ExtraInfoBean extraInfo) {
        mExtraInfo = extraInfo;
    }

    public void setMsgCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Reports the shipper's unread count at once to the callback.
     */
    public void getIMMsgSize(Long cargoId) {
        IChatDataSourceService service = ApiManager.getImpl(IChatDataSourceService.class);
        if (service == null || mExtraInfo == null || mCallBack == null) {
            return;
        }
        mCallBack.onSuccess(String.valueOf(service.getUserUnreadMsgCount(mExtraInfo.cargoUserId)));
    }

    /**
     * Keeps the badge in step with the shipper's unread count.
     */
    public void registerUserCargoMsgCountUpdateListener() {
        IChatDataSourceService service = ApiManager.getImpl(IChatDataSourceService.class);
        if (service == null || mExtraInfo == null) {
            return;
        }
        service.registerUserMsgCountUpdateListener(mExtraInfo.cargoUserId, new IMUserMsgCountUpdateListener() {
            @Override
            public void onUserMsgCountStatus(long userId, int unReadMsgCount) {
                if (mCallBack != null) {
                    mCallBack.onSuccess(String.valueOf(unReadMsgCount));
                }
            }
        });
    }
}
