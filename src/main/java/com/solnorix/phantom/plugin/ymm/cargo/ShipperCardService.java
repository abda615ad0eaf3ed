/*
 * Exposes cargo-card actions (edit, chat, assign driver, delete, share, price changes,
 * contact-again, dialogs, detail views) as remote methods of a phantom service. The caller passes
 * a Context and usually a JSONObject or JSON string. Most methods log their input and then move to
 * the Android main thread before opening pages, dialogs or share flows. The share entry points
 * turn the share library's callbacks into a {"isSuccess": bool} string for the bridge through
 * callbackBridge. Deleting non-auction cargo can loop back into the private startLocate with a
 * delete reason. The only instance state is mGiftDialog, which startGiftDialog reuses across
 * calls.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.lorvonix.biz.cargo.api.ext.IExtension;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargo.impl.common.util.CargoTagsUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.RoverNotification;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardOkService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardRequests;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.CargoDeleteHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.CloseRateRulesDlgAct;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ContactAgainHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.MyCargoListResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.events.CargoRemoveEvent;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.FreightManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.GiftDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration.PageFrom;
import com.lorvonix.biz.cargo.impl.consignor.cargo.rover.RoverCarNoticeManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoChatListActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.util.AssignDriverABUtil;
import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.widget.rn.ControRecyclerView;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz.share.callback.ShareResultCallbackV2;
import com.lorvonix.biz_cargomatch.biz.specialist.cargoownerintro.IntroView;
import com.lorvonix.lib.bridge_core.BridgeData;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteOrderService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/ShipperCardService", version = 1)
public class ShipperCardService {

    private static final String TAG = "ShipperCardService";

    //修改货源
    @RemoteMethod(name = "startEditCargo")
    public void startEditCargo(final Context context, final long cargoId) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startEditCargo");
        Ymmlog.d(TAG, " startEditCargo " + cargoId);
        // Observable.just(1).observeOn(mainThread) emits one ignored value on the Android main
        // thread, so the work in subscribe runs there whatever thread the remote call arrived on;
        // most methods in this class use the same pattern.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> RenderHelper.openPublish(context, PageFrom.BLACKBOARD_EDIT.code, cargoId));
    }

    //发消息
    @RemoteMethod(name = "startIM")
    public void startIM(final Context context, final JSONObject object) {
        // The input is logged before the null check, so a null object is still recorded.
        Ymmlog.d(TAG, " startIM: " + JsonUtils.toJson(object));
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // A null object makes the call a no-op; nothing is opened and no error is raised.
                if (object != null) {
                    // The referrer page name is set before the intent is built so the chat list
                    // can read it when it starts.
                    CargoChatListActivity.setReferPageName("publishing");
                    // org.json opt getters fall back quietly on missing keys (NaN for optDouble,
                    // empty string for optString), so a sparse object still produces a summary
                    // string.
                    String cargoInfo = CargoFormatter.format(new CargoFormatter.Builder()
                        .setWeight(object.optDouble("truckWeight"))
                        .setCapacity(object.optDouble("cargoCapacity"))
                        .setWeightRange(object.optString("weightRange"))
                        .setCapacityRange(object.optString("capacityRange"))
                        .setTruckLengthSet(object.optString("truckLengthSet"))
                        .setCargoName(object.optString("cargoName"))
                        .setTruckTypeSet(object.optString("truckTypeSet")))
                        .toString();
                    // A missing cargoId, start or end becomes 0 through optLong/optInt.
                    context.startActivity(CargoChatListActivity.buildIntent(context,
                        object.optLong("cargoId"), object.optInt("start"), object.optInt("end"), cargoInfo));
                }
            });
    }

    //指定司机
    @RemoteMethod(name = "startLocate")
    public void startLocate(final Context context, final JSONObject object, boolean isFromDeleteLocate) {
        // Passing a null option makes the private overload use an empty delete reason.
        startLocate(context, object, isFromDeleteLocate, null);
    }

    /**
     * Builds an assign-driver intent and starts it through the plugin controller. The intent is
     * either a flutter dynamic-page route (when AssignDriverABUtil.isFFITag() returns 1) or one
     * from ConsignorCargoIntentBuilder, with separate variants for the delete flow. object must be
     * non-null, since it is read without a check.
     */
    private void startLocate(final Context context, final JSONObject object, boolean isFromDelete, ConfigOptionBean deleteReasonOption) {
        Ymmlog.d(TAG, " startLocate: " + JsonUtils.toJson(object));
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                long cargoId = object.optLong("cargoId");
                int userCargoType = object.optInt("securedTran");
                // expectFreight defaults to 0 and is divided by 100 further down before it is
                // passed on.
                int fee = object.optInt("expectFreight", 0);
                int contractCount = object.optInt("contactedDriverCount");
                // isAuction only feeds the non-flutter, non-delete branch.
                boolean isAuction = CargoTagsUtils.PrivacyCargo.check(object.optString("tagsJson"));
                object.optInt("insuranceStatus");
                int referFromDetail = object.optInt("referFromDetail");
                // Without a chosen option the reason is the empty string, so the delete routes
                // still carry a deleteReason key.
                String deleteReason = deleteReasonOption == null ? "" : deleteReasonOption.getOptionValue();
                if (isFromDelete) {
                    // Taps are logged only for the delete-flow entry, keyed by cargo id.
                    YmmLogger.commonLog().page("publishing").elementId("appoint_driver_when_del").tap().param("cargo_id", cargoId).enqueue();
                }
                Intent intent;
                if (isFromDelete) {
                    //删货弹窗里的指定司机
                    if (AssignDriverABUtil.isFFITag() == 1) {
                        // The delete-flow route carries only the cargo id and reason, with no fee
                        // or contact count.
                        String uri = "ymm://flutter.dynamic/dynamic-page?biz=trade&page=confirmDriverPage&isFromDelete=true&messageId=" + cargoId + "&deleteReason=" + deleteReason;
                        intent = Router.route(context, Uri.parse(uri));
                    } else {
                        intent = ConsignorCargoIntentBuilder.get().assignFromDeleteCargo(context, cargoId, deleteReason);
                    }
                } else {
                    if (AssignDriverABUtil.isFFITag() == 1) {
                        // Integer division truncates: an expectFreight of 12345 gives fee1 = 123,
                        // and 99 gives 0.
                        int fee1 = fee / 100;
                        String uri = "ymm://flutter.dynamic/dynamic-page?biz=trade&page=confirmDriverPage&fee=" + fee1 + "&messageId=" +
                            cargoId + "&userCargoType=" + userCargoType + "&contractCount=" + contractCount;
                        intent = Router.route(context, Uri.parse(uri));
                    } else {
                        // This has the same truncating division as the flutter branch, but it
                        // reassigns fee itself before handing it to the builder.
                        fee = fee / 100;
                        //指定司机
                        intent = ConsignorCargoIntentBuilder.get().assign(context, cargoId,
                            userCargoType, fee, contractCount, isAuction);
                    }
                }
                // The assign_scene extra is added to whichever intent was built, whether it came
                // from the route or from the builder.
                intent.putExtra("assign_scene", 3);
                IPluginController iPluginController = ApiManager.getImpl(IPluginController.class);
                iPluginController.startActivity(context, intent);
            });
    }

    //删除
    @RemoteMethod(name = "startDelete")
    public void startDelete(final Context context, final JSONObject object) {
        Ymmlog.d(TAG, " startDelete: " + JsonUtils.toJson(object));
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // Only non-null objects whose tagsJson marks auction cargo are deleted directly
                // here; a null object falls through to CargoDeleteHelper.
                if (object != null && CargoTagsUtils.isAuctionCargo(object.optString("tagsJson"))) { // 竞拍
                    // cargoId is read as a string and parsed by NumberUtil, not with optLong as
                    // elsewhere.
                    final long cargoId = NumberUtil.getLong(object.optString("cargoId"));
                    final String from = object.optString("from");

                    // The server delete is sent with the fixed code "105"; only the success path
                    // is overridden, so failures are left to YmmBizCallback's own handling.
                    ServiceManager.getService(BlackboardOkService.class).deleteMyGoods(new BlackboardRequests.DeleteMyGoodsRequest(cargoId, "105"))
                        .enqueue(new YmmBizCallback<BaseResponse>(context) {
                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                ToastUtil.showToast(context, "删除成功");
                                // CargoRemoveEvent lets EventBus subscribers drop the deleted
                                // card.
                                EventBus.getDefault().post(new CargoRemoveEvent(cargoId));
                                try {
                                    // If no RN service is registered, both container events are
                                    // skipped; any exception while building them is printed and
                                    // swallowed so the activity-finish step below still runs.
                                    IRNService rnService = ApiManager.getImpl(IRNService.class);
                                    if (rnService != null) {
                                        rnService.sendEventToContainer(new ReactNativeEvent("ymmcargo", "leavePage", null));
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("cargoId", cargoId);
                                        // The deleteCargo payload is a JSON string such as
                                        // {"cargoId":42} sent to the blackboard fragment
                                        // container.
                                        rnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT, "blackboard", "deleteCargo", jsonObject.toString()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The calling Activity is finished unless the request came from
                                // "blackboard_rn"; a non-Activity context is left untouched.
                                if (!TextUtils.equals(from, "blackboard_rn")) {
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        });
                } else { // 非竞拍
                    // For non-auction cargo CargoDeleteHelper drives the delete UI; when it calls
                    // back with a reason option, the flow continues into startLocate as a
                    // delete-sourced assignment carrying that reason.
                    CargoDeleteHelper.startDelete(context, object, deleteReasonOption -> startLocate(context, object, true, deleteReasonOption));
                }
            });
    }

    //分享
    @RemoteMethod(name = "startShare")
    public void startShare(final Context context, final long cargoId) {
        Ymmlog.d(TAG, " startShare: " + cargoId);
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> ShareHelper.getInstance().share(context, cargoId, 12, new ShareResultCallback() {
                @Override
                public void onShareFinish() {
                    ShareHelper.updateShareCargoFinish(cargoId, context);
                }

                @Override
                public void onShareFail() {

                }
            }));
    }

    //分享
    @RemoteMethod(name = "startShare")
    public void startShare(final Context context, final String data) {
        Ymmlog.d(TAG, "startShare: " + data);
        // Malformed JSON or any other exception is printed and the call ends without sharing or
        // notifying anyone.
        try {
            JSONObject jsonObject = new JSONObject(data);
            final long cargoId = jsonObject.optLong("cargoId");
            // shareScene defaults to 12 when absent, matching the long-id overload.
            final int shareScene = jsonObject.optInt("shareScene", 12);
            //  shareMode=1表示在本地生成卡片后分享
            final int shareMode = jsonObject.optInt("shareMode");
            final String shareWechatCode = jsonObject.optString("shareWechatCode");
            final String shareMomentsCode = jsonObject.optString("shareMomentsCode");

            // One callback instance serves both branches below.
            ShareResultCallbackV2 callback = new ShareResultCallbackV2() {
                @Override
                public void onShareFinish() {
                    ShareHelper.updateShareCargoFinish(cargoId, context);
                }

                @Override
                public void onShareFail() {

                }

                @Override
                public void result(int result, int targetPlatform, String exception) {
                    Ymmlog.i("startShare", result + "," + targetPlatform + "," + exception);
                    // The install toast is shown only for target platform 104 with result 1 or 2;
                    // other combinations are only logged.
                    if (targetPlatform == 104 &&
                        (result == 1
                            || result == 2)) {
                        toastUnInstallWX(context);
                    }
                }
            };

            if (shareMode == 1) {
                // With shareMode 1 but no url, the method returns quietly; this overload has no
                // caller callback to notify.
                if (!jsonObject.has("url")) {
                    return;
                }
                String url = jsonObject.getString("url");
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> ShareHelper.getInstance().shareScreenShot(context, cargoId, shareScene, shareMomentsCode,
                        url, callback));
            } else {
                boolean assignDriver = jsonObject.optBoolean("assignDriver");
                int shareChannel = jsonObject.optInt("shareChannel");
                // shareEntrance defaults to -1 when absent.
                int shareEntrance = jsonObject.optInt("shareEntrance", -1);
                // The trailing null means no separate share-result listener is passed in this
                // overload.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> ShareHelper.getInstance().share(context, cargoId, shareScene, shareEntrance, assignDriver,
                        shareChannel, shareWechatCode, shareMomentsCode, callback, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the package is installed by asking PackageManager for it; any exception,
     * such as the package not being found, yields false.
     */
    private boolean isWxInstalled(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.tencent.mm",
                PackageManager.GET_SIGNATURES);
            return pi != null;
        } catch (Exception e) {
            return false;
        }
    }

    //分享与callback
    @RemoteMethod(name = "shareWithResult")
    public void shareWithResult(final Context context, final String data, final BridgeDataCallback<String> callback) {
        // Same parsing as the string startShare, but the outcome is reported to callback. Missing
        // url, a missing app for a direct share, or a completed share produce a response; a parse
        // exception in the catch below produces none.
        Ymmlog.d(TAG, "shareWithResult: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            final long cargoId = jsonObject.optLong("cargoId");
            final int shareScene = jsonObject.optInt("shareScene", 12);
            //  shareMode=1表示在本地生成卡片后分享
            final int shareMode = jsonObject.optInt("shareMode");
            final String shareMomentsCode = jsonObject.optString("shareMomentsCode");
            final String shareWechatCode = jsonObject.optString("shareWechatCode");

            if (shareMode == 1) {
                if (!jsonObject.has("url")) {
                    // A missing url is reported as failure right away instead of returning
                    // silently.
                    callbackBridge(callback, false);
                    return;
                }
                String url = jsonObject.getString("url");
                ShareResultCallbackV2 shareCallback = new ShareResultCallbackV2() {
                    @Override
                    public void result(int result, int targetPlatform, String exception) {
                        Ymmlog.i("startShare", result + "," + targetPlatform + "," + exception);
                        if (targetPlatform == 104 &&
                            (result == 1
                                || result == 2)) {
                            toastUnInstallWX(context);
                        }
                    }

                    @Override
                    public void onShareFinish() {
                        ShareHelper.updateShareCargoFinish(cargoId, context);
                        // In screenshot mode a finished share reports true and a failed one
                        // reports false.
                        callbackBridge(callback, true);
                    }

                    @Override
                    public void onShareFail() {
                        callbackBridge(callback, false);
                    }
                };
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> ShareHelper.getInstance().shareScreenShot(context, cargoId, shareScene, shareMomentsCode, url, shareCallback));

            } else {
                final boolean assignDriver = jsonObject.optBoolean("assignDriver");
                final int shareChannel = jsonObject.optInt("shareChannel");
                int shareEntrance = jsonObject.optInt("shareEntrance", -1);
                // For direct shares the app is checked before sharing starts; if it is missing,
                // the user sees the toast and the bridge gets false without the share library
                // being called.
                if (isDirectWXShare(assignDriver, shareChannel) && !isWxInstalled(context)) {
                    toastUnInstallWX(context);
                    callbackBridge(callback, false);
                    return;
                }
                // Exactly which path reports depends on isDirectWXShare. For a direct share only
                // the trailing shareSuccess lambda answers the bridge; otherwise onShareFinish and
                // onShareFail do. For example, assignDriver false with shareChannel 5 is direct,
                // so onShareFinish only updates the share state.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> ShareHelper.getInstance().share(context, cargoId, shareScene, shareEntrance, assignDriver,
                        shareChannel, shareWechatCode, shareMomentsCode, new ShareResultCallbackV2() {
                            @Override
                            public void result(int result, int targetPlatform, String exception) {
                                Ymmlog.i("startShare", result + "," + targetPlatform + "," + exception);
                                if (targetPlatform == 104 &&
                                    (result == 1
                                        || result == 2)) {
                                    toastUnInstallWX(context);
                                }
                            }

                            @Override
                            public void onShareFinish() {
                                ShareHelper.updateShareCargoFinish(cargoId, context);
                                if (!isDirectWXShare(assignDriver, shareChannel)) {
                                    callbackBridge(callback, true);
                                }
                            }

                            @Override
                            public void onShareFail() {
                                if (!isDirectWXShare(assignDriver, shareChannel)) {
                                    callbackBridge(callback, false);
                                }
                            }
                        }, shareSuccess -> {
                            if (isDirectWXShare(assignDriver, shareChannel)) {
                                callbackBridge(callback, shareSuccess);
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void toastUnInstallWX(Context context) {
        Toast toast = Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT);
        // The short toast is centered with zero offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    final void callbackBridge(BridgeDataCallback<String> callback, boolean isSuccess) {
        // A null callback makes this a no-op, so callers need not check.
        if (callback != null) {
            JSONObject json = new JSONObject();
            try {
                // Putting a boolean under a fixed non-null key does not fail in practice, so the
                // exception is ignored; the response is then e.g. {"isSuccess":false}.
                json.put("isSuccess", isSuccess);
            } catch (JSONException e) {
                // no op
            }
            callback.onResponse(new BridgeData(json.toString()));
        }
    }


    //改价
    @RemoteMethod(name = "startModifyFreight")
    public void startModifyFreight(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startModifyFreight");
        Ymmlog.d(TAG, " startModifyFreight: " + JsonUtils.toJson(object));
        // BaseGoods is built from the raw object, the edit-price report is sent, and only then is
        // the buyout price adjustment opened.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> FreightManager.with(context)
                .setBaseGoods(BaseGoods.create(object))
                .reportBuyoutEditPrice()
                .adjustBuyoutPrice());
    }

    //加价
    @RemoteMethod(name = "startRaisePrice")
    public void startRaisePrice(final Context context, final JSONObject object) {
        Ymmlog.d(TAG, " startRaisePrice: " + JsonUtils.toJson(object));
        // Same chain as startModifyFreight, but it reports a raise and starts the raise-price
        // flow.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> FreightManager.with(context)
                .setBaseGoods(BaseGoods.create(object))
                .reportRaisePrice()
                .startRaisePriceFlow());
    }

    //直接加价
    @RemoteMethod(name = "startDirectAddPrice")
    public void startDirectAddPrice(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startDirectAddPrice");
        Ymmlog.d(TAG, " startDirectAddPrice: " + JsonUtils.toJson(object));
        // The direct-add report is sent before the dialog is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> FreightManager.with(context)
                .setBaseGoods(BaseGoods.create(object))
                .reportDirectAddPrice()
                .showDirectAddPriceDlg());
    }

    //发图片
    @RemoteMethod(name = "startSendPicture")
    public void startSendPicture(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startSendPicture");
        Ymmlog.d(TAG, " startSendPicture: " + JsonUtils.toJson(object));
        // The send-picture and send-location actions below follow the same shape, each handing a
        // BaseGoods built from object to ContactAgainHelper on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> ContactAgainHelper.sendPic(BaseGoods.create(object), context));
    }

    //发位置
    @RemoteMethod(name = "startSendPosition")
    public void startSendPosition(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startSendPosition");
        Ymmlog.d(TAG, " startSendPosition: " + JsonUtils.toJson(object));
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> ContactAgainHelper.sendLocation(BaseGoods.create(object), context));
    }

    //重新打电话
    @RemoteMethod(name = "startCallAgain")
    public void startCallAgain(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startCallAgain");
        Ymmlog.d(TAG, " startCallAgain: " + JsonUtils.toJson(object));
        // The call-again action is delegated the same way as the picture and location actions.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> ContactAgainHelper.callAgain(BaseGoods.create(object), context));
    }

    //礼盒弹框
    @RemoteMethod(name = "startGiftDialog")
    public void startGiftDialog(final Context context, final JSONObject object) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startGiftDialog");
        Ymmlog.d(TAG, " startGiftDialog: " + JsonUtils.toJson(object));
        // This method posts to a main-looper Handler instead of using the Observable hop, so
        // mGiftDialog is only read and written on the main thread.
        new Handler(Looper.getMainLooper())
            .post(() -> {
                // An inactive context skips the dialog entirely, so nothing is shown on a closing
                // screen.
                if (!LifecycleUtils.isActivate(context)) {
                    return;
                }
                MyCargoListResp.GiftDlg dlg = MyCargoListResp.GiftDlg.create(object);
                // One dialog is kept per service instance. It is rebuilt when the calling activity
                // changes, and later calls from the same activity only replace its data.
                if (mGiftDialog == null || mGiftDialog.getOwnerActivity() != context) {
                    mGiftDialog = new GiftDialog(context, dlg);
                    if (context instanceof Activity) {
                        mGiftDialog.setOwnerActivity((Activity) context);
                    }
                } else {
                    mGiftDialog.setData(dlg);
                }
                // A dialog that is already visible only gets new data and is not shown a second
                // time.
                if (!mGiftDialog.isShowing()) {
                    mGiftDialog.show();
                }
            });
    }

    //关闭rate rules对话框
    @RemoteMethod(name = "startCloseRateRules")
    public void startCloseRateRules(final Context context) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("startCloseRateRules");
        Ymmlog.d(TAG, " startCloseRateRules: ");
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // The rate-rules close screen is started directly from the given context.
                Intent intent = new Intent(context, CloseRateRulesDlgAct.class);
                context.startActivity(intent);
            });
    }

    //签约成功弹框
    @RemoteMethod(name = "startChooseDriver")
    public void startChooseDriver(final Context context, final JSONObject jsonObject){

        Ymmlog.d(TAG, " startChooseDriver: " + JsonUtils.toJson(jsonObject));

        // Unlike most methods here, this one does not move to the main thread; it runs on the
        // caller's thread after the null check.
        if(null==jsonObject){
            return;
        }

        // Missing ids become empty strings, and Long.valueOf then throws NumberFormatException, so
        // cargoId and driverUserId must be numeric strings.
        String cargoId = jsonObject.optString("cargoId");
        String driverUserId = jsonObject.optString("driverUserId");
        int isPictureAuth = jsonObject.optInt("isPictureAuth");

        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog
                (context, Long.valueOf(cargoId), Long.valueOf(driverUserId), "");


    }


    //货源明细

    @RemoteMethod(name = "cargoDetailView")
    public View getCargoDetailRecyclerView(Context context, IExtension.Callback callback){

        /*0不使用new list* 1使用。*/
        int isOpenNewCargoDetailList = NJABTestPrefManager.getValue("CargoIntroList_useNewList", 1);
        // The flag defaults to 1 when unset, so IntroView is used unless the test value is
        // explicitly something else; both views receive the same callback.
        boolean isOpen = isOpenNewCargoDetailList == 1 ? true : false;

        Ymmlog.d(TAG, " CargoIntroList_useNewList:" + isOpen);

        if (isOpen){
            IntroView view = new IntroView(context);
            view.setCallBack(callback);
            return view;
        }else {
            ControRecyclerView view = new ControRecyclerView(context);
            view.setCallBack(callback);
            return view;
        }
    }

    //联系司机
    @RemoteMethod(name = "startManhattanCall")
    public void startManhattanCall(Context context, JSONObject data) {
        Ymmlog.d(TAG, " startManhattanCall: " + JsonUtils.toJson(data));
        if (null == data) {
            return;
        }

        String cargoId = data.optString("cargoId");
        String driverUserId = data.optString("driverUserId");
        String clientSceneCode = data.optString("clientSceneCode");
        // isNull covers both an absent key and JSON null; without it optString would turn a JSON
        // null into the text "null".
        String playRuleCode = data.isNull("playRuleCode") ? "" : data.optString("playRuleCode");

        // Long.valueOf(cargoId) runs inside the subscriber, so a non-numeric id fails on the main
        // thread, not in the caller.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> VirtualNumberAuthContext.getContextInstance().preContact(context, driverUserId, Long.valueOf(cargoId)
                        , "cargoDetail", "cargo_detail", "", clientSceneCode, playRuleCode, null, false, true));
    }

    //罗威弹框
    @RemoteMethod(name = "startOrderRover")
    public void startOrderRover(final Context context, JSONObject data) {
        Ymmlog.d(TAG, " startOrderRover: " + JsonUtils.toJson(data));
        // A null payload is ignored; otherwise the notification is parsed and queued in
        // RoverCarNoticeManager on the main thread.
        if (null == data) {return;}
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                RoverNotification rover = RoverNotification.create(data);
                RoverCarNoticeManager.getInstance().add(rover);
            });
    }

    //选择司机
    @RemoteMethod(name = "selectQuotedDriver")
    public void selectQuotedDriver(final Context context, JSONObject data) {
        Ymmlog.d(TAG, " selectQuotedDriver: " + JsonUtils.toJson(data));
        if (null == data) {return;}
        // Both ids arrive as strings and are parsed with Long.valueOf on the main thread, so they
        // must be numeric.
        String quoterId = data.optString("quoterId");
        String cargoId = data.optString("cargoId");
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
                // If the quote-order plugin service is not available, only a log line is written;
                // when it is, context must be an Activity for the cast.
                if (ApiManager.getImpl(QuoteOrderService.class) != null) {
                    ApiManager.getImpl(QuoteOrderService.class)
                        .selectQuotedDriver((Activity) context, Long.valueOf(quoterId), Long.valueOf(cargoId));
                } else {
                    Ymmlog.d("订单插件未启动", "QuoteOrderService==null");
                }
            });
    }

    /**
     * Holds the last gift dialog between startGiftDialog calls; it is created lazily and only
     * touched inside main-thread runnables.
     */
    private GiftDialog mGiftDialog;

    // 指定司机或 shareChannel 为 2、5 时直接走微信分享
    final boolean isDirectWXShare(boolean assignDriver, int shareChannel) {
        // shareWithResult uses this test twice: to decide whether to check the installed app
        // before sharing, and to choose which callback reports to the bridge. For example, (false,
        // 3) is not direct, while (true, 0) is.
        return assignDriver || shareChannel == 2 || shareChannel == 5;
    }
}
