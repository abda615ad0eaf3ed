/*
 * Serves the cargo plugin's features to the host as remote methods registered under one service
 * name and version: fragment and view factories for the driver tabs, virtual-number calls, a GPS
 * check, plate-number input and screen-capture upload. Many tab factories pick between OrderUtil's
 * fragments and local ones by OrderUtil.isOrderABOn, then hand the host Context to the fragment
 * before returning it. Several methods read the plugin's own Context from
 * PluginCargoContextUtil.get(), which PluginApplication.onCreate sets, so they need the plugin
 * application created first. Each method brackets its body with AppMethodBeat.i/o using one id,
 * closing it before each return.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.solnorix.phantom.plugin.ymm.cargo.orderplugin.OrderUtil;
import com.lorvonix.biz.cargo.impl.CargoDemoTitleFragment;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceCarNoDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.GpsChecker;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResVirtualCallSchema;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.NearbyDriverModel;
import com.lorvonix.biz.cargo.impl.datasource.SharedprefToFileHelper;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSubscribeFragment;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverSubscribeAndCargoesContainerFragment;
import com.lorvonix.biz.cargomatch.ui.list.components.CargoListComponentsManager;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.order.impl.calllog.ui.CallLogFragment;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.OrderListCallFragmentWrapper;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.OrderListFragmentWrapper;
import com.lorvonix.biz.order.impl.driver.roamCar.workbench.TabWorkbenchFragment;
import com.lorvonix.biz.order.impl.ltlworkbench.LTLWorkBenchFragment;
import com.lorvonix.biz_cargomatch.biz.findgoods.XFindGoodsTabContainerFragment;
import com.lorvonix.biz_cargomatch.biz.history.HistoryListFragment;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceCargoFragment;
import com.lorvonix.lib.bridge_core.BridgeData;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", version = 1)
public class DriverFindCargoService {
    private static final String TAG = "DriverFindCargoService";

    /**
     * Both overloads are named mainTabView in Java; the host tells them apart only by their remote
     * names, mainViewOpt and mainViewOptV2, so renaming the Java methods does not change how they
     * are called.
     */
    @RemoteMethod(name = "mainViewOpt")
    public View mainTabView(Context context, String referPage, int cargoFeatureConfig, Object... args) {
        AppMethodBeat.i(240924);
        YmmDriverCargoTabView ymmDriverCargoTabView = new YmmDriverCargoTabView(context);
        AppMethodBeat.o(240924);
        return ymmDriverCargoTabView;
    }

    @RemoteMethod(name = "mainViewOptV2")
    public Fragment mainTabView(Context context) {
        AppMethodBeat.i(240925);
        DriverSubscribeAndCargoesContainerFragment fragment = new DriverSubscribeAndCargoesContainerFragment();
        // The fragment gets the caller's Context here, before it is attached, so it can use the
        // host Context alongside the plugin's own.
        fragment.setOutterContext(context);
        AppMethodBeat.o(240925);
        return fragment;
    }

    @RemoteMethod(name = "subscribeFragment")
    public Fragment subscribe(Context context) {
        AppMethodBeat.i(240926);
        DriverSubscribeFragment fragment = DriverSubscribeFragment.newInstance(true);
        fragment.setOutterContext(context);
        AppMethodBeat.o(240926);
        return fragment;
    }
    
    @RemoteMethod(name = "findCargoFragment")
    public Fragment findCargo(Context context) {
        AppMethodBeat.i(240927);
        XFindGoodsTabContainerFragment fragment = new XFindGoodsTabContainerFragment();
        fragment.setOutterContext(context);
        AppMethodBeat.o(240927);
        return fragment;
    }
    
    @RemoteMethod(name = "intelligenceCargoFragment")
    public Fragment intelligenceCargo(Context context) {
        AppMethodBeat.i(240928);
        IntelligenceCargoFragment fragment = new IntelligenceCargoFragment();
        fragment.setOutterContext(context);
        AppMethodBeat.o(240928);
        return fragment;
    }

    @RemoteMethod(name = "nearbyCargoFragment")
    public Fragment nearbyCargo(Context context) {
         // Returns null instead of a fragment, and logs that nearby cargo is served by the
         // short-distance plugin.
         AppMethodBeat.i(240929);
         Ymmlog.d(TAG, "nearbyCargo use shortdistance plugin");
         AppMethodBeat.o(240929);
         return null;
    }


    @RemoteMethod(name = "demoTitle")
    public Fragment demoTitle(Context context) {
        AppMethodBeat.i(240930);
        CargoDemoTitleFragment cargoDemoTitleFragment = new CargoDemoTitleFragment();
        cargoDemoTitleFragment.setOutterContext(context);
        AppMethodBeat.o(240930);
        return cargoDemoTitleFragment;
    }

    @RemoteMethod(name = "tabRoamCarWorkbenchFragment")
    public Fragment tabRoamCarWorkbench(Context context) {
         AppMethodBeat.i(240931);
         // When the order switch is on, the fragment comes from OrderUtil and the local
         // TabWorkbenchFragment below is never built.
         if (OrderUtil.isOrderABOn()) {
             Fragment tabRoamCarWorkbench = OrderUtil.dTabRoamCarWorkbench(context);
             AppMethodBeat.o(240931);
             return tabRoamCarWorkbench;
         }


         TabWorkbenchFragment fragment = new TabWorkbenchFragment();
         fragment.setOutContext(context);
         AppMethodBeat.o(240931);
         return fragment;
    }
    
    @RemoteMethod(name = "tabOrderFragment")
    public Fragment tabOrder(Context context) {
        AppMethodBeat.i(240932);
        Fragment fragment;
        // A guest who is not logged in gets a bare, empty Fragment, so no order list is built or
        // loaded for them.
        if (!GuestTools.isLogin(context)) {
            fragment = new Fragment();
            
            AppMethodBeat.o(240932);
            return fragment;
        }

        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        if (configCenterService != null) {
            configCenterService.getNjConfig("useAndroidCancelRefundListRN_value", -1);
        }

        // The login check above runs before this switch, so a logged-out user gets the empty
        // fragment even when the switch is on.
        if (OrderUtil.isOrderABOn()) {
            final Fragment tabOrder = OrderUtil.dTabOrder(context);
            AppMethodBeat.o(240932);
            return tabOrder;
        }

        OrderListFragmentWrapper wrapper = new OrderListFragmentWrapper();
        // Unlike the other factories, the order-list wrappers get a scaled proxy of the context,
        // built with the plugin's package name, rather than the raw host context.
        wrapper.setOutContext(ScaleDisplayUtils.createScaledPluginContextProxy(context,
                PluginUtil.getPackageName()));
        AppMethodBeat.o(240932);
        return wrapper;
    }

    @RemoteMethod(name = "tabOrderCallFragment")
    public Fragment tabCallOrder(Context context) {
        AppMethodBeat.i(240933);
        if (OrderUtil.isOrderABOn()) {
            final Fragment tabCallOrder = OrderUtil.dTabCallOrder(context);
            AppMethodBeat.o(240933);
            return tabCallOrder;
        }

        OrderListCallFragmentWrapper wrapper = new OrderListCallFragmentWrapper();
        wrapper.setOutContext(ScaleDisplayUtils.createScaledPluginContextProxy(context,
                PluginUtil.getPackageName()));
        AppMethodBeat.o(240933);
        return wrapper;
    }
    

    
    @RemoteMethod(name = "tabCallLogFragment")
    public Fragment tabCallLog(Context context) {
        AppMethodBeat.i(240934);
        if (OrderUtil.isOrderABOn()) {
            Fragment tabCallLog = OrderUtil.dTabCallLog(context);
            AppMethodBeat.o(240934);
            return tabCallLog;
        }

        CallLogFragment fragment = new CallLogFragment();
        fragment.setOutContext(context);
        AppMethodBeat.o(240934);
        return fragment;
    }
    
    @RemoteMethod(name = "tabCargoHistoryFragment")
    public Fragment cargoHistory(Context context) {
        AppMethodBeat.i(240935);
        HistoryListFragment fragment = new HistoryListFragment();
        fragment.setOutterContext(context);
        AppMethodBeat.o(240935);
        return fragment;
    }

    @RemoteMethod(name = "ltlTabWorkbenchFragment")
    public Fragment tabWorkBenchFragment(Context context) {
        AppMethodBeat.i(240936);
        Fragment fragment;
        if (OrderUtil.isOrderABOn()) {
            Fragment tabWorkBenchFragment = OrderUtil.dTabWorkBenchFragment(context);
            AppMethodBeat.o(240936);
            return tabWorkBenchFragment;
        }

        fragment = new LTLWorkBenchFragment();
        ((LTLWorkBenchFragment) fragment).setOutContext(context);
        AppMethodBeat.o(240936);
        return fragment;
    }
  
  
  
    @RemoteMethod(name = "callVirtualNumber")
    public void callVirtualNumber(String referPage, Context context, String userIdB, long receiptId) {
        AppMethodBeat.i(240937);
        // Passes null for the extra arguments; callVirtualNumberWithExtrainfo uses a longer
        // overload of preContact that also carries traceFrom.
        VirtualNumberAuthContext.getContextInstance()
                .preContact(context, userIdB, receiptId, referPage, null, null);
        AppMethodBeat.o(240937);
    }


    @RemoteMethod(name = "cargoCache")
    public String cargoCache() {
        AppMethodBeat.i(240938);
        // Returns the string cached under dynamic_config_key in the dynamic_config_share_pref
        // store, as read by SharedprefToFileHelper.
        String result = SharedprefToFileHelper.getCache("dynamic_config_share_pref", "dynamic_config_key");
        
        AppMethodBeat.o(240938);
        return result;
    }


    
    @RemoteMethod(name = "getCargoListComponent")
    public View getCargoListComponent(Activity activity, String bizName, String listType) {
        AppMethodBeat.i(240939);
    
        // The component is looked up by bizName and listType using the plugin Context from
        // PluginCargoContextUtil, not the Activity passed in.
        View cargoListComponent = CargoListComponentsManager.getInstance()
                .getRegisteredComponentView(PluginCargoContextUtil.get(),
                        bizName,
                        listType);
        AppMethodBeat.o(240939);
        return cargoListComponent;
    }
    
    
    @RemoteMethod(name = "callVirtualNumberWithExtrainfo")
    public void callVirtualNumberWithExtrainfo(Context context, long receiptId, String userIdB, String extrainfo) {
    
        AppMethodBeat.i(240940);
        // Stays empty when extrainfo is not valid JSON or has no traceFrom, and the schema request
        // below then runs with an empty traceFrom.
        String traceFrom = "";
        
        try {
            JSONObject jsonObject = new JSONObject(extrainfo);
            String referPage = jsonObject.optString("referPage");
            traceFrom = jsonObject.optString("traceFrom");
            final boolean isDirectCall = jsonObject.optBoolean("isDirectCall");
            
            Ymmlog.d(TAG, "referPage===" + referPage);
            Ymmlog.d(TAG, "traceFrom===" + traceFrom);
            Ymmlog.d(TAG, "isDirectCall===" + isDirectCall);
            
            // Only a parsed isDirectCall of true takes the direct preContact path; a false or
            // missing flag, or a JSON error, falls through to fetching the call schema.
            if (isDirectCall) {
                VirtualNumberAuthContext.getContextInstance().preContact(context,
                        userIdB, receiptId, referPage, null, traceFrom, null);
                AppMethodBeat.o(240940);
                return;
            }
            
            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        
        // traceFrom is reassigned inside the try, so it is not effectively final; this copy is
        // what the anonymous callback can capture.
        final String finalTraceFrom = traceFrom;
        
        // The request is asynchronous: this method returns right after enqueueing, and dialing or
        // routing happens later in onBizSuccess.
        CargoOkApi.getVirtualCallSchema(receiptId, userIdB).enqueue(context, new YmmSilentCallback<ResVirtualCallSchema>() {
            @Override
            public void onBizSuccess(ResVirtualCallSchema resData) {
                AppMethodBeat.i(240759);
                // The response can arrive after the page is gone, so nothing is started when
                // LifecycleUtils reports the context inactive.
                if (!LifecycleUtils.isActive(context)) {
                    AppMethodBeat.o(240759);
                    return;
                }
                
                // A plain phone number wins over the schema: for example, with phoneNumber "123"
                // the dialer opens "tel:123" and virtualCallSchema is ignored. If both fields are
                // empty, nothing happens.
                if (!TextUtils.isEmpty(resData.phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + resData.phoneNumber));
                    // The context may not be an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // After dialing, a driver client reports the call log for the receipt, while a
                    // consignor client uploads a dial log instead.
                    if (ClientUtil.isDriverClient()) {
                        CargoHelper.reportCallLog(context, receiptId);
                    } else if (ClientUtil.isConsignorClient()) {
                        try {
                            // userIdB must parse as a long; a non-numeric id throws here and is
                            // only printed, so the dial itself still goes ahead.
                            NearbyDriverModel.uploadDialLog(receiptId, Long.parseLong(userIdB));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppMethodBeat.o(240759);
                    return;
                }
                if (!TextUtils.isEmpty(resData.virtualCallSchema)) {
                    // traceFrom is appended as a query parameter, e.g. schema "x?a=1" with
                    // traceFrom "list" becomes "x?a=1&traceFrom=list".
                    String virtualCallSchema = resData.virtualCallSchema + "&traceFrom=" + finalTraceFrom;
                    Intent intent = Router.route(context, Uri.parse(virtualCallSchema));
                    IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                    pluginController.startActivity(context, intent);
                }
                AppMethodBeat.o(240759);
            }
        });
        AppMethodBeat.o(240940);
    }


    @RemoteMethod(name ="checkGPSStatus")
    public boolean checkGPSStatus(Context context, boolean isShowSettingDialog) {
        AppMethodBeat.i(240941);
        boolean result = false;
        // The location service is taken from the plugin Context, not the caller's; with no
        // LocationManager the result stays false.
        LocationManager locationManager = (LocationManager) PluginCargoContextUtil.get()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        // The dialog is posted to the main thread through Observable.just(1), so the boolean is
        // returned at once and the dialog appears afterwards, whichever thread made the call.
        if (!result && isShowSettingDialog) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            AppMethodBeat.i(240946);
                            showGPSDialog(context);
                            AppMethodBeat.o(240946);
                        }
                    });
        }
    
        AppMethodBeat.o(240941);
        return result;
    }
    
    
    private void showGPSDialog(final Context context) {
        AppMethodBeat.i(240942);
    
        // The dialog tells the user the current location cannot be found and asks them to turn on
        // location; the cancel listener is empty and only the confirm button acts.
        new XWAlertDialog.Builder(context)
                .setMessage("无法获得当前位置，请打开手机定位功能")
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(240907);
                        // The confirm button opens the system settings through GpsChecker for this
                        // context.
                        GpsChecker.jumpAppSettings(context);
                        AppMethodBeat.o(240907);
                    }
                }).create().show();
        AppMethodBeat.o(240942);
    }


    @RemoteMethod(name = "openPlateNumberInputView")
    public void openPlateNumberInputView(Context context, BridgeDataCallback<String> callback) {
        AppMethodBeat.i(240943);
        ShortDistanceCarNoDialog.openPlateNumberInputView(context, callback);
        AppMethodBeat.o(240943);
    }



    @RemoteMethod(name = "uploadScreenCapture")
    public void uploadScreenCapture(Context context, String extra, final BridgeDataCallback<String> callback) {
        AppMethodBeat.i(240944);
        // Defaults to true, so missing, empty or unparsable extra still leads to an upload before
        // the callback fires.
        boolean needWait = true;
        // A non-Activity context has no window to capture and is answered with an error (code 1)
        // naming the context.
        if (context instanceof Activity) {

            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    needWait = jsonObject.optBoolean("needWait", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                Ymmlog.i(TAG, "uploadScreenShot() ---- start needWait = " + needWait);
                // clear old screen capture url
                KVStoreHelper.save("bridge_storage", "cargo_detail_screenshot", "");
                // Because the stored URL was just emptied, it stays empty whenever the capture
                // fails, the upload fails, or needWait is false, since only a successful upload
                // writes it back.
                View currentView = ((Activity) context).getWindow().getDecorView();
                currentView.setDrawingCacheEnabled(true);
                currentView.buildDrawingCache();
                // The capture copies the decor view's drawing cache, i.e. the whole window
                // including the status and navigation areas the view draws.
                Bitmap bitmap = Bitmap.createBitmap(currentView.getDrawingCache());
                if (bitmap == null) {
                    String tips = "bitmap == null";
                    Ymmlog.i(TAG, "uploadScreenShot() ---- " + tips);
                    callback.onResponse(new BridgeData(1, tips));
                } else {
                    // A random UUID name keeps each capture in its own file; saveBitmap returns an
                    // empty path when writing fails.
                    String filePath = saveBitmap(UUID.randomUUID().toString() + ".jpg", bitmap);
                    // With needWait false the caller is answered with success right after the file
                    // is saved, and nothing is uploaded.
                    if (needWait) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(new File(filePath));
                        // Uploading needs CargoOrderService from the order plugin; if it is
                        // absent, the caller gets an error and the screenshot stays only on disk.
                        if (ApiManager.getImpl(CargoOrderService.class) != null) {
                            ApiManager.getImpl(CargoOrderService.class)
                                    .ossUpload(fileList, new TradeOssCallback() {
                                        @Override
                                        public void onResult(boolean success, List<FileBean> list) {
                                            AppMethodBeat.i(240756);
                                            // Only the first uploaded file matters: its server URL
                                            // is stored under cargo_detail_screenshot before
                                            // success is reported, so a reader notified by the
                                            // callback finds the new URL.
                                            if (success && list != null && list.size() > 0) {
                                                KVStoreHelper.save("bridge_storage", "cargo_detail_screenshot",
                                                        ConfigUtil.getFileServerUrl(list.get(0).file));
                                                callback.onResponse(new BridgeData());
                                            } else {
                                                String tips = "uploadScreenShot() ---- ossUpload fail";
                                                callback.onResponse(new BridgeData(1, tips));
                                            }
                                            AppMethodBeat.o(240756);
                                        }
                                    }, "ymm-cargo-app");
                            AppMethodBeat.o(240944);
                            // Returns early so the callback is answered only from onResult once
                            // the upload ends, not by the code below.
                            return;
                        } else {
                            Ymmlog.d("订单插件未启动", "CargoOrderService==null");
                            callback.onResponse(new BridgeData(1, "CargoOrderService==null"));
                        }
                    } else {
                        callback.onResponse(new BridgeData());
                    }

                }

            } catch (Exception e) {
                // Any exception while capturing or saving is reported to the callback as code 1
                // with the exception text, so the caller is always answered in this branch.
                String tips = e.toString();
                Ymmlog.e(TAG, "uploadScreenShot() ---- " + tips);
                callback.onResponse(new BridgeData(1, tips));
                AppMethodBeat.o(240944);
                return;
            }
        } else {
            String tips = "context = " + context;
            Ymmlog.e(TAG, "uploadScreenShot() ---- " + tips);
            callback.onResponse(new BridgeData(1, tips));
        }
        AppMethodBeat.o(240944);
    }
    
    
    /**
     * Writes the bitmap as a JPEG into the ymm_share folder under ShareHelper.FILE_PATH and the
     * plugin's package name, creating the folder if needed, and returns the absolute path, or an
     * empty string on any error.
     */
    private String saveBitmap(String fileName, Bitmap bitmap) {
        AppMethodBeat.i(240945);
        String imagePath = "";
        try {
            File file = new File(ShareHelper.FILE_PATH + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", fileName);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 50 on the 0 to 100 JPEG scale trades image detail for a smaller file to
                // upload; the try-with-resources closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                imagePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(240945);
        return imagePath;
    }

}
