/*
 * Static entry points for order pictures: each call wraps its arguments in a request object and
 * hands it, with the caller's type value, to ShotDistanceTMServiceUtil, returning the Call that
 * helper builds. The class keeps no state, so the methods can be called in any order. getService
 * instead looks up OrderPictureService from ServiceManager for callers that want the service
 * interface itself.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data;

import com.lorvonix.biz.order.impl.common.shotdistance.ShotDistanceTMServiceUtil;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureLoadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.request.OrderPictureUploadReq;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.common.uploadpic.data.service.OrderPictureService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.List;

public class OrderPictureApi {
    public static Call<BaseResponse> uploadPicture(int type, long orderId, long loadId,
                                                   long unloadId, double longitude, double latitude,
                                                   String remark,
                                                   List<Long> loadPicDeleteIds,
                                                   List<FileBean> loadFiles,
                                                   List<FileBean> unloadFiles,
                                                   List<FileBean> receiptFiles) {
        // Everything but type goes to the OrderPictureUploadReq constructor in the order it
        // arrives, so any change to the parameter order must be matched there. The three file
        // lists and the delete-id list are passed on as given, with no null or empty check.
        return ShotDistanceTMServiceUtil.getUploadPicture(type, new OrderPictureUploadReq(
                orderId, loadId, unloadId, longitude, latitude, remark,
                loadPicDeleteIds,
                loadFiles,
                unloadFiles,
                receiptFiles));
    }

    public static Call<OrderPictureLoadResp> loadPicture(int type, long orderId) {
        return ShotDistanceTMServiceUtil.getLoadPicture(type, new OrderPictureLoadReq(orderId));
    }

    public static OrderPictureService getService() {
        return ServiceManager.getService(OrderPictureService.class);
    }

}
