/*
 * Runs the delete-cargo flow from a JSON description of the cargo and page. startDelete first asks
 * the server whether a driver was already contacted, but only for privacy-tagged cargo, and then
 * opens a reason dialog. Picking a reason can redirect to a configured schema, hand off to a
 * locate callback, ask for a licence plate, ask for insurance confirmation, or delete directly.
 * Every delete ends in deleteCargo, which broadcasts the removal and may finish the hosting
 * Activity. The delete message is shared between the dialog subtitle and the success toast through
 * DepositGuidanceStore.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.util.CargoTagsUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.events.CargoRemoveEvent;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoDeleteDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoTitleToast;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.ExistCallRequest;
import com.lorvonix.biz.cargo.impl.mht.model.ExistContactDriverModel;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CargoDeleteHelper {

    /**
     * These option values are compared with ConfigOptionBean.getOptionValue() to choose the branch
     * taken when a reason is tapped.
     */
    public static final String OPTION_VALUE_ALREADY_HAS_DRIVER = "1";
    public static final String OPTION_VALUE_NOT_FIND_DRIVER = "3";
    public static final String OPTION_VALUE_OTHERS = "99";

    /**
     * Used only when the new dialog is enabled, a driver was contacted, and the "already has
     * driver" reason is picked. In that case no delete request is sent.
     */
    public interface Callback {

        /**
         * 已找到司机，联系司机
         *
         * @param configOptionBean
         */
        void onLocate(ConfigOptionBean configOptionBean);
    }

    private CargoDeleteHelper() {
    }

    /**
     * For privacy-tagged cargo, the driver-contact lookup runs first and the dialog opens in its
     * callback. Other cargo gets the plain dialog at once.
     */
    public static void startDelete(Context context, JSONObject jsonObject, Callback locateCallback) {
        String cargoId = jsonObject.optString("cargoId");
        boolean useNewDeleteDialog = jsonObject.optBoolean("ifDeleteGray", false);
        if (CargoTagsUtils.PrivacyCargo.check(jsonObject.optString("tagsJson"))) {
            ExistCallRequest existCallRequest = new ExistCallRequest(NumberUtil.getLong(cargoId));
            CargoOkTradeApi.isDriverContact(existCallRequest).enqueue(new YmmBizCallback<ExistContactDriverModel>() {
                @Override
                public void onBizSuccess(ExistContactDriverModel model) {
                    boolean existContactDriver = model.exist;
                    showDeleteDialog(context, existContactDriver, useNewDeleteDialog, jsonObject, locateCallback);
                }

                @Override
                public void onError(Call<ExistContactDriverModel> call, ErrorInfo error) {
                    super.onError(call, error);
                    // On a failed lookup, the two-argument overload forces both flags to false and
                    // passes a null callback, so the locate path cannot be reached.
                    showDeleteDialog(context, jsonObject);
                }
            });
        } else {
            showDeleteDialog(context, jsonObject);
        }
    }

    public static void showDeleteDialog(Context context, JSONObject jsonObject) {
        // Plain dialog: no contacted driver, old dialog behaviour, and no locate callback.
        showDeleteDialog(context, false, false, jsonObject, null);
    }

    public static void showDeleteDialog(Context context, boolean existContactDriver, boolean useNewDeleteDialog, JSONObject jsonObject, Callback locateCallback) {
        // The context may be gone by the time the async lookup returns, so the flow stops with a
        // toast instead of showing a dialog.
        if (!LifecycleUtils.isActive(context)) {
            ToastUtil.showToast(context, "请退出重试");
            return;
        }
        String pageName = jsonObject.optString("pageName", "");
        String cargoId = jsonObject.optString("cargoId");
        // Page-view logging happens only when the caller supplied a pageName; the tap log below
        // follows the same rule.
        if (!TextUtils.isEmpty(pageName)) {
            YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("delete_cargo_popup_window_pageview")
                    .param("cargo_id", cargoId)
                    .view()
                    .enqueue();
        }

        // Stored here and read back at dialog.show() time for the subtitle and again by
        // deleteCargo for the success toast.
        DepositGuidanceStore.setDeleteMessage(jsonObject.optString("deleteMessage"));
        boolean isBackToMain = jsonObject.optBoolean("isBackToMain");
        String cancelToast = jsonObject.optString("cancelToast");
        boolean rnBack = jsonObject.optBoolean("rnBack");
        // A deleteType of 1 marks the YunLaLa entry, which replaces the reason list and changes
        // the cancel behaviour.
        boolean yunLaLa = jsonObject.optInt("deleteType") == 1; //是否是云啦啦进入删除弹窗

        CargoDeleteDialog dialog = new CargoDeleteDialog(context);
        // With the new dialog the filter list is ["99"], the "others" value; otherwise it is
        // empty.
        dialog.setFilterReasonList(getFilterReasonList(useNewDeleteDialog));
        dialog.setCustomerClickListener(new CargoDeleteDialog.CustomerClickListener() {
            @Override
            public void onItemClicked(ConfigOptionBean configOptionBean) {
                if (!TextUtils.isEmpty(pageName)) {
                    YmmLogger.commonLog()
                            .page(pageName)
                            .elementId("delete_cargo_reason")
                            .param("cargo_id", cargoId)
                            .param("delete_reason", configOptionBean.getOptionValue())
                            .tap().enqueue();
                }

                if (!LifecycleUtils.isActive(context)) {
                    ToastUtil.showToast(context, "请退出重试");
                    dialog.dismiss();
                    return;
                }

                // Each of the three known reasons may carry its own redirect schema. A non-empty
                // schema opens that route and closes the dialog without deleting anything.
                if (OPTION_VALUE_ALREADY_HAS_DRIVER.equals(configOptionBean.getOptionValue())) {
                    String downGradeSchema = jsonObject.optString("schemaOnFindDriverClick", "");
                    if (!TextUtils.isEmpty(downGradeSchema)) {
                        XRouter.resolve(context, Uri.parse(downGradeSchema)).start(context);
                        dialog.dismiss();
                        return;
                    }
                } else if (OPTION_VALUE_NOT_FIND_DRIVER.equals(configOptionBean.getOptionValue())) {
                    String downGradeSchema = jsonObject.optString("schemaOnNotFindDriverClick", "");
                    if (!TextUtils.isEmpty(downGradeSchema)) {
                        XRouter.resolve(context, Uri.parse(downGradeSchema)).start(context);
                        dialog.dismiss();
                        return;
                    }
                } else if (OPTION_VALUE_OTHERS.equals(configOptionBean.getOptionValue())) {
                    String downGradeSchema = jsonObject.optString("schemaOnOtherReasonClick", "");
                    if (!TextUtils.isEmpty(downGradeSchema)) {
                        XRouter.resolve(context, Uri.parse(downGradeSchema)).start(context);
                        dialog.dismiss();
                        return;
                    }
                }

                BlackboardRequests.DeleteMyGoodsRequest request = new BlackboardRequests.DeleteMyGoodsRequest(NumberUtil.getLong(jsonObject.optString("cargoId")),
                        configOptionBean.getOptionValue());
                // Only an insuranceStatus of exactly 1 marks the cargo as insured; 0, 2 or a
                // missing key all give 0.
                request.selectedInsurance = jsonObject.optInt("insuranceStatus") == 1 ? 1 : 0;
                if (request.selectedInsurance != 0) {
                    // Insured cargo deleted because a driver was found must supply a licence
                    // plate, which fills carNo before the request is sent.
                    if (OPTION_VALUE_ALREADY_HAS_DRIVER.equals(configOptionBean.getOptionValue())) {
                        showLicenseInputDialog(context, request, isBackToMain || rnBack);
                    } else {
                        // Any other reason on insured cargo needs an explicit confirmation, and
                        // the delete runs only from that confirmation callback.
                        new DeleteInsuranceConfirmDialog(context)
                                .setCallback(() -> deleteCargo(context, request, isBackToMain || rnBack))
                                .show();
                    }
                } else {
                    // This hand-off needs all three conditions. With a null callback the dialog
                    // just closes, and neither locate nor delete happens.
                    if (useNewDeleteDialog
                            && OPTION_VALUE_ALREADY_HAS_DRIVER.equals(configOptionBean.getOptionValue())
                            && existContactDriver) {
                        if (null == locateCallback) {
                            dialog.dismiss();
                            return;
                        }
                        locateCallback.onLocate(configOptionBean);
                        dialog.dismiss();
                        return;
                    }
                    // The finish flag is true when either isBackToMain or rnBack was set, so
                    // deleteCargo closes the page in both cases.
                    deleteCargo(context, request, isBackToMain || rnBack);
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClicked() {
                dialog.dismiss();
                // Cancel closes the Activity only for a YunLaLa entry that also requested rnBack.
                if (yunLaLa && rnBack && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (!TextUtils.isEmpty(cancelToast)) {
                    UiTools.showToast(context, cancelToast);
                }
            }
        });
        dialog.show();
        // The subtitle is set after show(), using the message stored earlier.
        dialog.setSubTitle(DepositGuidanceStore.getDeleteMessage());

        // YunLaLa clears the subtitle and swaps in reasons from the "deleteReason" JSON array. Any
        // parse failure is logged and leaves the dialog's existing list.
        if (yunLaLa) {
            try {
                dialog.setSubTitle("");
                List<ConfigOptionBean> list = new ArrayList<>();
                // combineData wraps the raw array, so "[a,b]" becomes {"data":[a,b]}. A missing
                // key gives "" from optString, which yields {"data":} and fails in the catch.
                DeleteReason deleteReason = JsonUtil.fromJson(DeleteReason.combineData(jsonObject.optString("deleteReason")), DeleteReason.class);
                // Each parsed entry is copied into a new ConfigOptionBean built from its value and
                // name.
                for (int i = 0; i < deleteReason.data.size(); i++) {
                    list.add(new ConfigOptionBean(deleteReason.data.get(i).getOptionValue(), deleteReason.data.get(i).getOptionName()));
                }
                dialog.updateDeleteReasonDatas(list);
            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.e(CargoDeleteHelper.class.getSimpleName(), "YunLaLa updateDeleteReasonDatas err=>" + e.getMessage());
            }
        }
    }

    /**
     * Returns immutable lists, so callers must not add to them.
     */
    private static List<String> getFilterReasonList(boolean useNewDialog) {
        if (useNewDialog) {
            return Collections.singletonList(OPTION_VALUE_OTHERS);
        }
        return Collections.emptyList();
    }

    /**
     * The delete runs only from onLicenceInput, after carNo is set on the shared request object.
     */
    public static void showLicenseInputDialog(Context context, BlackboardRequests.DeleteMyGoodsRequest request, boolean isBackToMain) {

        DeleteInputLicenceDialog dialog = new DeleteInputLicenceDialog(context);
        dialog.setCallback(new DeleteInputLicenceDialog.Callback() {
            @Override
            public void onLicenceInput(String carNo) {
                request.carNo = carNo;
                deleteCargo(context, request, isBackToMain);
            }
        });
        dialog.show();
    }

    /**
     * On success, listeners and React Native containers are told about the removal. On success or
     * error alike, the hosting Activity is finished when isBackToMain is set.
     */
    public static void deleteCargo(Context context, BlackboardRequests.DeleteMyGoodsRequest request, boolean isBackToMain) {
        ServiceManager.getService(BlackboardOkService.class).deleteMyGoods(request)
                .enqueue(new YmmBizCallback<BaseResponse>(context) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        // Subscribers such as cargo lists can drop the cargo by this id.
                        EventBus.getDefault().post(new CargoRemoveEvent(request.id));
                        CargoTitleToast.showTitleToast(context, "删除成功", DepositGuidanceStore.getDeleteMessage());

                        try {
                            // React Native receives a leavePage event and then a blackboard
                            // deleteCargo event carrying {"cargoId": id}. Any exception, including
                            // from JSONObject.put, is printed and ignored, so the finish step
                            // below still runs.
                            IRNService rnService = ApiManager.getImpl(IRNService.class);
                            if (rnService != null) {
                                rnService.sendEventToContainer(new ReactNativeEvent(
                                        "ymmcargo",
                                        "leavePage",
                                        null
                                ));
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("cargoId", request.id);
                                rnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,
                                        "blackboard",
                                        "deleteCargo",
                                        jsonObject.toString()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isBackToMain && context instanceof Activity) ((Activity) context).finish();
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        // The page is closed on failure too, so an isBackToMain caller never stays
                        // on the deleted cargo's screen.
                        if (isBackToMain && context instanceof Activity) ((Activity) context).finish();
                    }
                });
    }

    /**
     * 云啦啦删除原因
     */
    public static class DeleteReason {
        /**
         * Filled by Gson from the "data" key that combineData adds.
         */
        public List<ConfigOptionBean> data;

        /**
         * 拼写成JsonObject的固定格式
         */
        public static String combineData(String str) {
            String format = String.format("{\"data\":%s}", str);
            return format;
        }
    }
}
