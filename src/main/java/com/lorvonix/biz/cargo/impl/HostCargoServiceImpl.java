/*
 * Bridges host-app calls into the cargo plugin by implementing both the plugin-side and the
 * host-side cargo service interfaces. Intent builders retarget activity components to the plugin
 * package. Push arrivals are forwarded to EventBus subscribers. Cargo details and virtual-call
 * numbers are fetched over the network, and read, call and browse history are stored on background
 * schedulers. Several methods turn a host Activity into a plugin context through IPluginController
 * before using plugin resources or starting plugin screens. The only state touched beyond this
 * class is shared: the static carpool flag on SubscribeFragment, the "cargo_history" preferences,
 * and the MessageReadRecordDao and GoodsCallLogDao singletons.
 */
package com.lorvonix.biz.cargo.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lorvonix.biz.cargo.api.CargoPluginService;
import com.lorvonix.biz.cargo.api.bean.ConfigOptionBean;
import com.lorvonix.biz.cargo.api.view.IRNCargoDetailManager;
import com.lorvonix.biz.cargo.impl.bean.BridgeHistroyBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.RNCargoDetailManager;
import com.lorvonix.biz.cargo.impl.consignor.SelectTruckPropertyActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResVirtualCallSchema;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.NearbyDriverModel;
import com.lorvonix.biz.cargo.impl.consignor.ui.RoutineLinePlacePickerActivity;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallResp;
import com.lorvonix.biz.cargo.impl.mht.dialog.CalledToPayDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.state.sendCargo.SendCargoUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoRequests;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.driver.db.dbhelper.CargoPluginConsignorDatabaseHelper;
import com.lorvonix.biz.cargomatch.common.driver.history.CargoHistoryInfo;
import com.lorvonix.biz.cargomatch.common.driver.history.CargoHistoryModel;
import com.lorvonix.biz.cargomatch.common.driver.history.observer.ConcreteSubject;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.pulgin.cargo.common.biz.lib.history.MyHistoryLastUseUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; each method either delegates to a plugin helper or schedules work,
 * so instances are interchangeable.
 */
public class HostCargoServiceImpl implements CargoPluginService, HostCargoService {
    @Override
    public void clearAllTables(Context context) {
        CargoPluginConsignorDatabaseHelper.clearAllTables(context);
    }

    @Override
    public void clearSubscribeCookies() {
        SubscribeCookies.clear();
    }

    @Override
    public void deleteOldReadRecord() {
        // The delete is handed to the background scheduler, so this returns before any rows are
        // removed and callers cannot wait on it.
        MBSchedulers.background().schedule(new Action() {
            @Override
            public void action() {
                MessageReadRecordDao.getInstance().deleteOldReadRecord();
            }

        });
    }

    @Override
    public Intent routeLinePlacePicker(Activity activity, ArrayList<Place> history) {
        // The activity helper builds an explicit intent; only its package is swapped for the
        // plugin package, keeping the class name. When the helper sets no component, null is
        // returned rather than an implicit intent.
        Intent intent = RoutineLinePlacePickerActivity.buildIntent(activity, history);
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        return intent;
    }

    @Override
    public Intent selectTruckProperty(Activity activity, double maxWeight, int maxLength, int truckType, int truckLength, boolean hasLengthLimit) {
        // Same retargeting as routeLinePlacePicker: the truck limits go into the helper's intent
        // unchanged, and null comes back when no component was set.
        Intent intent = SelectTruckPropertyActivity.buildIntent(activity, maxWeight, maxLength, truckType, truckLength, hasLengthLimit);
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        return intent;
    }

    @Override
    @Deprecated
    public void refreshBlackBoard() {
        // The local broadcast reaches only receivers registered on the LocalBroadcastManager
        // obtained from the plugin cargo context.
        Intent intent = new Intent("com.lorvonix.action.refresh_blackboard");
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }

    /**
     * Intentionally empty, like the single-argument overload below; only the overload that takes a
     * PushMessage posts an event.
     */
    @Override
    public void onNewCargoArrived() {
    }

    @Override
    public void onNewCargoArrived(long cargoId) {
    }

    @Override
    public void onNewCargoArrived(long cargoId, PushMessage pushMessage) {
        // Stays null when there is no message or payload, or when the nested JSON cannot be
        // parsed, and is posted that way.
        String pushScene = null;
        if (pushMessage != null) {
            JSONObject payload = pushMessage.getPayload();
            if (payload != null && payload.has("cargoType")) {
                try {
                    // The type is compared as the string "1". A match sets a static flag on
                    // SubscribeFragment that nothing in this class resets, so the flag persists
                    // for later readers.
                    if ("1".equals(payload.getString("cargoType"))) {
                        Ymmlog.i("onNewCargoArrived", "carpool cargotype 1");
                        SubscribeFragment.mCarpoolGray = 1;
                    }
                } catch (JSONException e) {
                    Ymmlog.i("onNewCargoArrived", "carpool cargotype exception");
                    e.printStackTrace();
                }
            }
            if (payload != null) {
                // the push scene is nested inside the "ti" JSON string
                String ti = payload.optString("ti");
                try {
                    pushScene = new JSONObject(ti).optString("sense");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The event is posted even when the push carried nothing usable, so subscribers receive
        // the cargo id with a possibly null scene.
        GoodsPublishNotifyEvent event = new GoodsPublishNotifyEvent();
        event.cargoId = cargoId;
        event.pushScene = pushScene;
        Ymmlog.i("onNewCargoArrived", "cargo receive:" + cargoId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void launchPay(final Activity context, long cargoId) {
        // The host activity is wrapped into the plugin context so plugin string resources and
        // dialogs resolve. The same object is later cast to Activity for payment, so this
        // conversion has to return an Activity.
        final Context pluginContext = (Context) ApiManager.getImpl(IPluginController.class)
                .host2PluginContext(context, PluginUtil.getPackageName());

        // The detail request is enqueued asynchronously; onBizSuccess runs only when the business
        // call succeeds, and this method returns immediately.
        ServiceManager.getService(CargoService.class)
                .getCargoDetail(new CargoRequests.CargoDetailReq(cargoId))
                .enqueue(pluginContext, new YmmBizCallback<CargoDetailModel>(pluginContext) {
                    @Override
                    public void onBizSuccess(CargoDetailModel model) {
                        // Any positive isExpire blocks payment. The server message is shown when
                        // present, and the local expired string is used only when that message is
                        // empty.
                        if (model.isExpire > 0) {
                            String message = TextUtils.isEmpty(model.isExpireMessage) ? pluginContext.getString(R.string.cargo_is_expired) : model.isExpireMessage;
                            XWAlertDialog xwAlertDialog = new XWAlertDialog.Builder(pluginContext)
                                    .setMessage(message)
                                    .setTitle(pluginContext.getString(R.string.hint))
                                    .setPositiveButton(pluginContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                            // The dialog cannot be dismissed by back or outside touch, so the OK
                            // button is its only exit.
                            xwAlertDialog.setCancelable(false);
                            xwAlertDialog.setDialogName("cargoExpiredAlertDialog");
                            xwAlertDialog.show();
                        } else {
                            // If the order service is not available, the only result is a debug
                            // log, and the user sees no feedback.
                            HostOrderService orderService = ApiManager.getImpl(HostOrderService.class);
                            if (orderService != null) {
                                orderService.startPayCargo((Activity) pluginContext, model, "im", "", "");
                            } else {
                                Ymmlog.d("订单插件未启动", "HostOrderService==null");
                            }
                        }
                    }
                });
    }

    @Override
    public Observable<IBriefCargoInfo> getCargoDetail(long cargoId) {
        // Wrapping the blocking execute() call in flatMap makes it run on the io executor chosen
        // by subscribeOn, and observeOn delivers the result on the main thread. Anything thrown in
        // apply, including a null body, reaches subscribers as onError.
        return Observable.just(cargoId).flatMap(new Function<Long, ObservableSource<? extends IBriefCargoInfo>>() {
            @Override
            public ObservableSource<? extends IBriefCargoInfo> apply(Long cargoId) throws Exception {
                CargoService cargoService = ServiceManager.getService(CargoService.class);
                CargoDetailModel cargo = cargoService.getCargoDetail(new CargoRequests.CargoDetailReq(cargoId)).execute().body();
                // A result of 1 counts as success; any other value emits an error carrying a bare
                // Throwable with no message.
                if (cargo.getResult() == 1) {
                    return Observable.just(cargo);
                }
                return Observable.error(new Throwable());
            }
        })
                .subscribeOn(Schedulers.from(MBSchedulers.io().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getHistroyCargoDetails(final int pageIndex, final int pageCount, final HistroyCargoDetailsCallback callback) {
        // Pages are zero-based, and the callback is invoked on the network scheduler thread, not
        // the main thread.
        MBSchedulers.network().schedule(new Action() {
            @Override
            public void action() {
                CargoHistoryModel historyModel = new CargoHistoryModel();
                List<CargoHistoryInfo> entries = historyModel.getCargoHistorys();
                int count = entries.size();
                try {
                    // Example with 25 entries and pageCount 10: pageIndex 2 gives 20..30, clamped
                    // to 20..25, so 5 entries are returned. pageIndex 3 starts at 30, subList
                    // throws, and the catch reports null with count 25.
                    int lastIndex = pageIndex * pageCount;
                    int endIndex = (pageIndex + 1) * pageCount;
                    if (endIndex >= count) {
                        endIndex = count;
                    }

                    // subList is a view of the loaded list. A start equal to count yields an empty
                    // page, while a start past count or a negative index throws.
                    List<CargoHistoryInfo> result = entries.subList(lastIndex, endIndex);
                    if (callback != null) {
                        List<String> retList = new ArrayList<>();
                        for (CargoHistoryInfo entry : result) {
                            // Each history entry is serialized to its own JSON string, so the
                            // callback receives one JSON document per item plus the total count.
                            String json = JsonUtils.toJson(entry);
                            retList.add(json);
                        }
                        callback.getHistroyCargoDetails(retList, count);
                    }
                } catch (Exception e) {
                    if (callback != null)
                        callback.getHistroyCargoDetails(null, count);
                }
            }
        });
    }

    @Override
    public void getHistroyCargoIds(final HistroyCargoIdsCallback callback) {
        // The recent read records for the current user are read on the io scheduler, and the
        // callback is also invoked there.
        MBSchedulers.io().schedule(new Action() {
            @Override
            public void action() {
                MessageReadRecordDao messageReadRecordDao = MessageReadRecordDao.getInstance();
                Context context = PluginCargoContextUtil.get();
                long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();

                Iterator<Long> recentRecordCargoIds = messageReadRecordDao.queryRecentReadRecord(context, userId).iterator();
                List<String> result = new ArrayList<>();
                while (recentRecordCargoIds.hasNext()) {
                    Long value = recentRecordCargoIds.next();
                    // Ids are turned into strings by concatenation, so a null element would appear
                    // as "null" rather than being skipped.
                    result.add("" + value);
                }
                if (callback != null) {
                    callback.getHistroyCargoIds(result);
                }
            }
        });
    }

    @Override
    public void saveContactHistroy(final String json) {
        // Parsing and the database write run on the single() scheduler, the same one
        // saveBrowseHistroy uses, so the caller never blocks.
        MBSchedulers.single().schedule(new Action() {
            @Override
            public void action() {
                //转换信息记录到虚拟号历史记录表
                BridgeHistroyBean bridgeHistroyBean = JsonUtils.fromJson(json, BridgeHistroyBean.class);
                // Only records of type 1 that carry a cargo reach the call log; the phone number
                // is saved with a true flag, and every other record is dropped.
                if (bridgeHistroyBean.getType() == 1) {
                    if (bridgeHistroyBean.getCargo() != null) {
                        GoodsCallLogDao.getInstance().saveToCallLog(PluginCargoContextUtil.get(), bridgeHistroyBean.getCargo(), bridgeHistroyBean.getTel(), true);
                    }
                }
            }
        });
    }

    @Override
    public List<ConfigOptionBean> getTruckLengths() {
        // Converts host-API option beans into the plugin-API type, passing value before name. A
        // fresh list is built on each call, so callers cannot alter the data source's list through
        // it.
        List<com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean> lengths = CargoDynamicConfigDataSource.getInstance().getCarLengthList();
        List<ConfigOptionBean> newLengths = new ArrayList<>();
        for (com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean length : lengths) {
            newLengths.add(new ConfigOptionBean(length.getOptionValue(), length.getOptionName()));
        }
        return newLengths;
    }

    @Override
    public List<ConfigOptionBean> getTruckTypes() {
        // Same value-then-name conversion as getTruckLengths, applied to the truck type list.
        List<com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean> types = CargoDynamicConfigDataSource.getInstance().getCarTypeList();
        List<ConfigOptionBean> newTypes = new ArrayList<>();
        for (com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean type : types) {
            newTypes.add(new ConfigOptionBean(type.getOptionValue(), type.getOptionName()));
        }
        return newTypes;
    }

    @Override
    public boolean isExistLongRangeChannel() {
        return DriverSubscribeUtil.isLongRangeChannelExist();
    }

    @Override
    public boolean isCurrentInLongRangeChannel() {
        return DriverSubscribeUtil.isCurrentInLongRangeChannel();
    }

    @Override
    public void checkColdTruckPreOrder(Context context, Long supplierId, int carryCarTypeCode, String startPlaceCd, String endPlaceCd, Runnable action) {
        // The four values are bundled into CheckParams, and the helper decides whether and when
        // the given action runs.
        ColdTruckCheckHelper.CheckParams params = new ColdTruckCheckHelper.CheckParams(supplierId, carryCarTypeCode, startPlaceCd, endPlaceCd);
        ColdTruckCheckHelper.checkColdTruckPreOrder(context, params, action);
    }

    @Override
    public void insertReadRecord(Context context, long cargoId) {
        // Unlike deleteOldReadRecord, the insert runs synchronously on the caller's thread,
        // stamped with the current wall-clock time.
        long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
        MessageReadRecord record = new MessageReadRecord(cargoId, userId, System.currentTimeMillis());
        MessageReadRecordDao.getInstance().insertRecord(context, record);
    }

    @Override
    public void saveBrowseHistroy(final Context context, String cargoDetail) {
        // The JSON is parsed on the calling thread before scheduling, so malformed input throws to
        // the caller and nothing is written.
        final CargoHistoryInfo cargoHistory = new Gson().fromJson(cargoDetail, CargoDetailModel.class).generateCargoHistory();
        final String value = new Gson().toJson(cargoHistory);
        MBSchedulers.single().schedule(new Action() {
            @Override
            public void action() {
                // History is keyed by the cargo id as a string under "cargo_history", so saving
                // the same cargo again overwrites its earlier entry.
                SharedPreferenceUtil.put(context, "cargo_history", String.valueOf(cargoHistory.getCargoId()), value);
                MyHistoryLastUseUtil.saveLastSeeCargoTime(AdjustTime.get());
                // Observers are notified with code 1 only after the entry and the last-seen time
                // are stored, so a refresh reads the new data.
                ConcreteSubject.getInstance().change(1, null);
            }
        });

    }

    @Override
    @Deprecated
    public void virtualNumberAuthSendCargo(Context context) {
        // The deprecated overload passes the given context through without converting it to a
        // plugin context.
        SendCargoUtil.getContextInstance().sendCargo(context);
    }

    @Override
    public void virtualNumberAuthSendCargo(Context context, int enterSource, int shortTitleOrDrawable) {
        //隐号：发布货源，展示 title + drawable
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        // The context must be an Activity or the cast throws. Conversion here uses a literal
        // package name instead of PluginUtil.getPackageName().
        Context pluginContext = (Context) pluginController.host2PluginContext((Activity) context, "com.solnorix.phantom.plugin.ymm.cargo");
        SendCargoUtil.getContextInstance().sendCargo(pluginContext, enterSource, shortTitleOrDrawable);
    }

    @Override
    public void buyoutCallVirtualNumber(Context context, long cargoId) {
        // The silent callback raises no error UI. A response is ignored if the context is no
        // longer active or no call scheme is returned.
        CargoOkApi.getVirtualCallSchema(cargoId).enqueue(context, new YmmSilentCallback<ResVirtualCallSchema>() {
            @Override
            public void onBizSuccess(ResVirtualCallSchema data) {
                if (!LifecycleUtils.isActive(context)) {
                    return;
                }
                if (!TextUtils.isEmpty(data.virtualCallSchema)) {
                    Intent intent = Router.route(context, Uri.parse(data.virtualCallSchema));
                    IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                    pluginController.startActivity(context, intent);
                }
            }
        });
    }

    @Override
    public void buyoutCallVirtualNumber(Context context, long cargoId, String calledUser) {
        CargoOkApi.getVirtualCallSchema(cargoId, calledUser).enqueue(context, new YmmSilentCallback<ResVirtualCallSchema>() {
            @Override
            public void onBizSuccess(ResVirtualCallSchema data) {
                // Guards against starting an activity from a context that finished while the
                // request was in flight.
                if (!LifecycleUtils.isActive(context)) {
                    return;
                }
                // A direct phone number takes precedence, and the routed call scheme is used only
                // when the number is empty.
                if (!TextUtils.isEmpty(data.phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.phoneNumber));
                    // NEW_TASK allows starting the dialer from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Driver clients report the call by cargo. Consignor clients upload a dial log
                    // for the called user, and any other client logs nothing.
                    if(ClientUtil.isDriverClient()){
                        CargoHelper.reportCallLog(context, cargoId);
                    }else if(ClientUtil.isConsignorClient()){
                        try {
                            // A null or non-numeric calledUser makes parseLong throw. This is
                            // caught, so the dial still happens and only the log upload is
                            // skipped.
                            NearbyDriverModel.uploadDialLog(cargoId, Long.parseLong(calledUser));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!TextUtils.isEmpty(data.virtualCallSchema)) {
                    Intent intent = Router.route(context, Uri.parse(data.virtualCallSchema));
                    IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                    pluginController.startActivity(context, intent);
                }
            }
        });
    }

    @Override
    public IRNCargoDetailManager getRNCargoDetailManager(Context context) {
        // Only an Activity can be converted to a plugin context, so any other context gets null,
        // as does a failed conversion.
        if (!(context instanceof Activity)) {
            return null;
        }

        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        Context pluginContext = (Context) pluginController.host2PluginContext((Activity) context, PluginUtil.getPackageName());
        if (pluginContext != null) {
            return new RNCargoDetailManager(pluginContext);
        } else {
            return null;
        }
    }

    @Override
    public void showCommonCallOverAlertView(Context fromContext, String modelData){
        // Without a plugin controller, the whole method does nothing.
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        if(pluginController != null) {
            JSONObject jsonObject = null;
            // Parse failures are swallowed, leaving jsonObject null so the method returns quietly.
            try {
                jsonObject = new JSONObject(modelData);
            } catch (Exception e){
                //ignore
            }
            if(jsonObject == null) {
                return;
            }
            long cargoId = NumberUtil.getLong(jsonObject.optString("cargoId"));
            // A value of -1 from NumberUtil.getLong is treated as a missing cargo id and aborts
            // before any dialog is built.
            if(cargoId == -1) {
                return;
            }
            String fromPage = jsonObject.optString("fromPage");
            String referFloor = jsonObject.optString("referFloor");
            String referTab = jsonObject.optString("referTab");
            // The dialog model is parsed from a nested JSON string under "model". The intent is
            // built and started with the plugin cargo context rather than fromContext.
            PayTipsAfterCallResp calledToPayModel = JsonUtil.fromJson(jsonObject.optString("model"), PayTipsAfterCallResp.class);
            Intent intent = CalledToPayDialogActivity.buildIntent(PluginCargoContextUtil.get(), calledToPayModel, cargoId, fromPage, referFloor, referTab, true);
            pluginController.startActivity(PluginCargoContextUtil.get(), intent);
        }
    }

    @Override
    public Intent driverTrack(Context context, String source, long cargoId, String orderId) {
        // Returns no intent for any input, so callers must handle null.
        return null;
    }
}
