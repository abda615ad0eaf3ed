/*
 * Handles the follow-up actions on a contacted driver: sending a picture, sending the cargo's stop
 * locations, and calling again. The picture and location paths first request a runtime permission.
 * Only once it is granted do they build an im chat scheme for the driver, resolve it with Router,
 * report the contact, and start the intent through the plugin controller. The call path skips
 * permissions and hands the ids to the host cargo service. Each path logs a tap, and all share
 * reportContactAgain with type 1 for call, 2 for location and 3 for picture.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.CallAgainReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoModel;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源黑板页-联系司机-再次电话/定位/相册
 */
public class ContactAgainHelper {

    /**
     * Opens the driver's chat with extAction=4 after read-storage permission is granted; the tap
     * log is enqueued right after the request call, so it is recorded whether or not permission is
     * later granted.
     */
    public static void sendPic(final BaseGoods data, final Context context) {
        Action action = new Action() {
            @Override
            public void onGranted(List<String> permission) {
                if (data.contactDriverInfo.driverId > 0) {
                    String scheme = String.format("ymm://im/chat?user_id=%s&extAction=4&backtoroot=1", String.valueOf(data.contactDriverInfo.driverId));
                    Intent intent = Router.route(context, Uri.parse(scheme));
                    // Router returns null when the scheme cannot be resolved; then neither the
                    // report nor the navigation happens, so only contacts that actually open are
                    // reported.
                    if (intent != null) {
                        reportContactAgain(data, context, 3);
                        ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
                    }

                }
            }

            @Override
            public void onDenied(List<String> permission) {
                ToastUtil.showToast(context, "无法使用相册，请在手机的设置中允许使用读取存储权限");
            }
        };
        PermissionChecker.checkWithRequest(context, action, Manifest.permission.READ_EXTERNAL_STORAGE);
        YmmLogger.commonLog()
                .page("publishing")
                .param("cargo_id", data.getId())
                .param("pRec", data.contactDriverInfo.prec)
                .elementId("send_pic")
                .tap()
                .enqueue();
    }

    /**
     * Unlike sendPic, the tap is logged before the permission request; the chat opens with
     * extAction=1, entrance=6 and the cargo's stops as the locations parameter.
     */
    public static void sendLocation(final BaseGoods data, final Context context) {
        YmmLogger.commonLog()
                .page("publishing")
                .param("cargo_id", data.getId())
                .param("pRec", data.contactDriverInfo.prec)
                .elementId("send_location")
                .tap()
                .enqueue();

        Action action = new Action() {
            @Override
            public void onGranted(List<String> permission) {
                // With no stop info there is nothing to send, so the chat is not opened and no
                // contact is reported.
                if (CollectionUtil.isEmpty(data.stepCargoStevedoreInfoList)) {
                    return;
                }
                List<IMReceiveBean> locations = new ArrayList<>();
                for (BaseGoods.StepCargoStevedoreInfo info : data.stepCargoStevedoreInfoList) {
                    // Each stop becomes one bean: lon and lat are parsed to doubles by NumberUtil,
                    // the numeric region ids become strings by concatenating an empty string, and
                    // the stop's order goes into label.
                    IMReceiveBean bean = new IMReceiveBean(
                            info.poiName,
                            info.detailAddress,
                            NumberUtil.getDouble(info.lon),
                            NumberUtil.getDouble(info.lat),
                            info.provinceName,
                            info.provinceId + "",
                            info.cityName,
                            info.cityId + "",
                            info.districtName,
                            info.districtId + "",
                            info.order);
                    locations.add(bean);
                }

                // The bean list is serialized to a JSON array and Uri.encode'd so its quotes,
                // braces and commas travel as one query value.
                String scheme = String.format("ymm://im/chat?user_id=%s&extAction=1&backtoroot=1&entrance=6&locations=%s",
                        String.valueOf(data.contactDriverInfo.driverId), Uri.encode(new Gson().toJson(locations)));
                Intent intent = Router.route(context, Uri.parse(scheme));
                if (intent != null) {
                    reportContactAgain(data, context, 2);
                    ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
                }
            }

            @Override
            public void onDenied(List<String> permission) {
                ToastUtil.showToast(context, "无法获取定位，请在手机的设置中允许访问位置");
            }
        };
        PermissionChecker.checkWithRequest(context, action, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The tap is always logged, but the report and virtual-number call only happen when both cargo
     * id and driver id are positive; a cargo id of 0 logs and does nothing else.
     */
    public static void callAgain(final BaseGoods data, Context context) {
        YmmLogger.commonLog()
                .page("publishing")
                .param("cargo_id", data.getId())
                .param("pRec", data.contactDriverInfo.prec)
                .elementId("call_back")
                .tap()
                .enqueue();
        if (data.getId() > 0 && data.contactDriverInfo.driverId > 0) {
            reportContactAgain(data, context, 1);
            ApiManager.getImpl(HostCargoService.class).buyoutCallVirtualNumber(context, data.getId(), String.valueOf(data.contactDriverInfo.driverId));
        }

    }

    /**
     * Sends the cargo id, action type and driver info; the response is observed on the main thread
     * and a successful body is ignored, so this report never gates the navigation that follows it.
     */
    private static void reportContactAgain(BaseGoods data, Context context, int type) {
        CargoModel.callDriver(new CallAgainReq(data.getId(), type, data.contactDriverInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YmmBizObserver<JsonResult>(context) {
                    @Override
                    public void onBizSuccess(JsonResult data) {

                    }
                });
    }

    /**
     * Gson writes these public fields under their own names, so renaming one changes the JSON keys
     * the chat page receives.
     */
    public static class IMReceiveBean {

        /**
         * Longitude comes before latitude here, matching the lon-then-lat order sendLocation
         * passes.
         */
        public IMReceiveBean(String title, String snippet, double lng, double lat, String provinceName, String provinceCode, String cityName, String cityCode, String adName, String adCode, String label) {
            this.title = title;
            this.snippet = snippet;
            this.lng = lng;
            this.lat = lat;
            this.provinceName = provinceName;
            this.provinceCode = provinceCode;
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.adName = adName;
            this.adCode = adCode;
            this.label = label;
        }

        public String label;
        public String title;
        public String snippet;
        public double lng;
        public double lat;
        public String provinceName;
        public String provinceCode;
        public String cityName;
        public String cityCode;
        public String adName;
        public String adCode;

    }
}
