/*
 * Receives EventBus events from the subscribe screen's holders, its fragment and push
 * notifications, and turns each one into a SubscribeViewModel call, a navigation, a dialog or a
 * stored flag. The owner calls init with an activity and then register to start delivery, and
 * calls unRegister and deInit to stop it. Every handler except the PriorityDialogQuitEvent one
 * runs on the main thread, because its subscription uses ThreadMode.MAIN. The activity held
 * between init and deInit is the only context for toasts, dialogs and launches, and several
 * handlers return early while it is null. The time, userId and count fields are shared only with
 * showSysNotification, which keeps a per-day counter in MMKV to limit how often the
 * notification-permission popup opens.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity

import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBroadcastEvent
import com.lorvonix.biz.cargo.impl.bean.RefreshSubscribeTabEvent
import com.lorvonix.biz.cargo.impl.common.detail.ExpiredBus
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil
import com.lorvonix.biz.cargo.impl.util.TabUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.event.ChangePushStatusEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendSubscribeLineHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineAddLineHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineCarpoolHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShortAutoEanableEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewCarpoolGoodsActivity
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeRouteLineConfig
import com.lorvonix.biz.cargomatch.model.event.PriorityDialogQuitEvent
import com.lorvonix.biz.cargomatch.util.TimeUtil
import com.lorvonix.biz.host.api.cargo.SubscribeId
import com.lorvonix.biz.permission.PermissionCheck
import com.lorvonix.biz.permission.PermissionType
import com.lorvonix.biz.verify.UcService
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.xavier.XRouter

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Nothing is delivered until register is called. EventBus picks handlers by their Subscribe
 * annotation and parameter type, so the two onEvent methods taking JSONObject and BaseEvent
 * receive different events. Each handler wraps its body in AppMethodBeat.i and AppMethodBeat.o
 * with one id, and every early return calls o first so the pair stays balanced.
 */
class SubscribeEventHandler {

    /**
     * Set by init and cleared by deInit. Handlers that show UI or launch screens read it, and
     * those that check it skip their work while it is null.
     */
    private var activity: Activity? = null
    private var isLogin = false
    private var lastRefreshTimestamp: Long = 0
    private var time: Long = 0
    private var userId: Long = 0
    private var count = -1L

    /**
     * Must run before events that need an activity arrive. Otherwise the guarded handlers return
     * early, and the others pass null on to the calls they make.
     */
    fun init(activity: Activity) {
        AppMethodBeat.i(239793);
        this.activity = activity
        AppMethodBeat.o(239793);
    }

    /**
     * Drops only the activity reference and does not unregister, so unRegister must also be called
     * to stop delivery.
     */
    fun deInit() {
        this.activity = null
    }

    /**
     * The isRegistered guard makes repeated calls harmless, because EventBus throws if the same
     * subscriber is registered twice. On registration EventBus also hands any pending sticky
     * BaseEvent to onEventSticky.
     */
    fun register() {
        AppMethodBeat.i(239794);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppMethodBeat.o(239794);
    }

    /**
     * Guarded the same way, so calling it without an earlier register does nothing.
     */
    fun unRegister() {
        AppMethodBeat.i(239795);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        AppMethodBeat.o(239795);
    }

    /**
     * 接收新货源事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRecommendCargoEvent(event: RecommendCargoEvent) {
        AppMethodBeat.i(239796);
        // Handling of the new cargo is left entirely to SubscribeViewModel.
        SubscribeViewModel.handleNewCargoEvent(event)
        AppMethodBeat.o(239796);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAutoNotifyEvent(goodsPublishNotifyEvent: ShortAutoEanableEvent) {
        AppMethodBeat.i(239797);
        Ymmlog.i("subscribe_hall", "receive auto notifyevent");
        // Only mType 1 triggers a refresh; any other value is logged and ignored.
        if (goodsPublishNotifyEvent.mType == 1) {
            Ymmlog.i("subscribe_hall", "receive auto notifyevent continue");
            SubscribeViewModel.refreshItemView(55, 1)
        }
        AppMethodBeat.o(239797);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGoodsNotification(goodsPublishNotifyEvent: GoodsPublishNotifyEvent) {
        AppMethodBeat.i(239798);
        Ymmlog.i("subscribe_hall", "消息体" + JsonUtil.toJson(goodsPublishNotifyEvent));
        // Excellent cargo is added to the storage manager's new-cargo list with the current
        // adjusted time, but only if its id is not already there. A repeated push for the same
        // cargo therefore adds no second entry.
        if (goodsPublishNotifyEvent.isExcellentCargo) {
            if (!SubscribeStorageManager.getInstance().newCargoIds.contains(
                    goodsPublishNotifyEvent.cargoId)) {
                //优质货源 收到推送
                SubscribeStorageManager.getInstance().addNewCargo(goodsPublishNotifyEvent.cargoId,
                        AdjustTime.get(), 1, goodsPublishNotifyEvent.pushScene)
            }
        }
        // Short-distance cargo refreshes the item only when no nearby tab exists. When a nearby
        // tab exists, this event changes nothing beyond the excellent-cargo record above.
        if (goodsPublishNotifyEvent.isShortDistance) {
            if (!TabUtil.hasNearbyTab()) {
                Ymmlog.i("subscribe_hallonEvent",
                        "receive GoodsPublishNotifyEvent" + goodsPublishNotifyEvent.cargoId);
                SubscribeViewModel.refreshItemView(55, 2,
                        goodsPublishNotifyEvent.cargoId)
            }
        } else {
            // On the non-short-distance path, good cargo is recorded under the same
            // not-already-present check. The refresh below runs whether or not the cargo was good.
            if (goodsPublishNotifyEvent.isGoodCargo) {
                //优质货源
                if (!SubscribeStorageManager.getInstance().newCargoIds.contains(
                        goodsPublishNotifyEvent.cargoId)) {
                    SubscribeStorageManager.getInstance().addNewCargo(
                            goodsPublishNotifyEvent.cargoId, AdjustTime.get(), 1,
                            goodsPublishNotifyEvent.pushScene)
                }
            }
            SubscribeViewModel.refreshItemView(67, 2,
                    goodsPublishNotifyEvent.cargoId)
        }
        AppMethodBeat.o(239798);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        AppMethodBeat.i(239799);
        try {
            // A null payload returns at once, closing the trace pair first.
            if (jsonObject == null) {
                AppMethodBeat.o(239799);
                return
            }
            // Events without an eventName key, or whose name matches none of the three branches,
            // are ignored. The has check keeps getString from throwing on a missing key, and the
            // catch covers any other JSONException.
            if (jsonObject.has("eventName")) {
                val eventName = jsonObject.getString("eventName")
                if (TextUtils.equals(eventName, "YMMCollectDriverInfoCompleteEvent")) {
                    Ymmlog.i("USECOLLECT", "onEvent update user collect")
                    NewUserGuideUtil.updateUseCollect(true)
                } else if (TextUtils.equals(eventName,
                        "ForceToChangeBoradcastStatusNotification")) {
                    SubscribeViewModel.refreshItemView(80, 0, true)
                } else if (TextUtils.equals(eventName, "ForceToClearStartCityNotification")) {
                    // Writes false for EMPTY_TRUCK_HAS_RESULT through SharedPreferenceUtil under
                    // the EMPTY_TRUCK name.
                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK",
                            "EMPTY_TRUCK_HAS_RESULT", false)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(239799);
    }

    /**
     * A sticky subscription receives the last sticky BaseEvent when register runs, and it also
     * receives ordinary posts. A BaseEvent posted normally therefore reaches both this method and
     * onEvent(BaseEvent), and each ignores the types it does not handle. Removing a handled sticky
     * event stops it from being redelivered at the next register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventSticky(event: BaseEvent?) {
        AppMethodBeat.i(239800);
        // An ExpiredBus is always consumed. It triggers a refresh only while the short notify flag
        // in SubscribeCookies is set.
        if (event is ExpiredBus) {
            EventBus.getDefault().removeStickyEvent(event);
            if (SubscribeCookies.getGoodsNotifyShortFlag()) {
                SubscribeViewModel.refreshItemView(55, 3, true)
            }
        } else if (event is SubscribeSuccessEvent) {
            // A SubscribeSuccessEvent is removed only when an activity is attached. While activity
            // is null it stays sticky and comes back on the next register, so its task tips dialog
            // can still be shown then.
            if (activity != null) {
                EventBus.getDefault().removeStickyEvent(event);
                if (event.hasTaskCode()) {
                    ApiManager.getImpl(UcService::class.java)
                            .showTaskTipsDialogIfNeed(activity, event.taskCode)
                }

            }
        }
        AppMethodBeat.o(239800);
    }

    @Subscribe()
    fun onEvent(event: PriorityDialogQuitEvent) {
        // No threadMode is given, so this runs on the posting thread. The cold-pop flag is set on
        // every quit, while automatic push enabling happens only when the event reports success.
        AppMethodBeat.i(239801);
        SubscribeViewModel.isColdPopFinish = true
        if (event.success) {
            SubscribeViewModel.autoEnablePush(true)
        }
        AppMethodBeat.o(239801);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(event: BaseEvent) {
        AppMethodBeat.i(239802);
        // Only two BaseEvent subtypes are handled here. getSubtractionRoutes is requested only in
        // the app that AppClientUtil.isHCBApp identifies.
        if (event is RefreshShortDistanceBroadcastEvent) {
            SubscribeViewModel.refreshItemView(55, 2)
        } else if (event is RefreshSubscribeTabEvent) {
            if (AppClientUtil.isHCBApp()) {
                Ymmlog.i("subscribe_hall", "onEvent getSubtractionRoutes");
                SubscribeViewModel.getSubtractionRoutes()
            }
        }
        AppMethodBeat.o(239802);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeRefreshEvent(event: SubscribeLineRefreshEvent) {
        AppMethodBeat.i(239803);
        // A toast is shown only for a non-empty message with an attached activity. The refresh and
        // the notification check below always run.
        val msg = event.msg
        if (activity != null && !TextUtils.isEmpty(msg)) {
            UiTools.showToast(activity, msg)
        }
        SubscribeViewModel.refresh(false)
        showSysNotification();
        AppMethodBeat.o(239803);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(event: SubscribeNewCargoHolder.PushSwitchEvent) {
        AppMethodBeat.i(239804);
        // Empty URLs leave the previously stored SubscribeViewModel values in place, so an event
        // without URLs keeps the last known ones. The last argument to enablePush is true only
        // when type equals 1.
        if (!TextUtils.isEmpty(event.getCycleTimeUrl())) {
            SubscribeViewModel.mCycleTimeUrl = event.getCycleTimeUrl()
        }
        if (!TextUtils.isEmpty(event.getSolidTimeUrl())) {
            SubscribeViewModel.mSolidTimeUrl = event.getSolidTimeUrl()
        }
        SubscribeViewModel.enablePush(
                event.source,
                event.isChecked(),
                event.type == 1)
        AppMethodBeat.o(239804);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchEvent(event: SubscribeHeaderHolder.PushShortSwitchEvent) {
        AppMethodBeat.i(239805);
        // Logs the whole event as JSON, then passes it unchanged to enableShortPush.
        Ymmlog.i("subscribe_hall",
                "short-switch-onSwitchEvent " + JsonUtil.toJson(event));
        SubscribeViewModel.enableShortPush(event)
        AppMethodBeat.o(239805);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: SubscribeLineHolder.DeleteEvent) {
        AppMethodBeat.i(239806);
        // Tracks the tap with the line's searchIds before SubscribeViewModel unsubscribes that
        // line.
        CMModuleHelper.getTracker().tap("subscribe_hall", "del_subscribe")
                .region("routeInfo")
                .param("subscribe_id", event.subscribeLine.searchIds)
                .track()
        SubscribeViewModel.unscribeLine(event.subscribeLine)
        AppMethodBeat.o(239806);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditEvent(event: SubscribeLineHolder.EditEvent) {
        AppMethodBeat.i(239807);
        val subscribeLine = event.subscribeLine

        // The edit intent comes from CargoIntentAdapter and is launched through the plugin
        // controller after replacePackage rewrites it. Activity is passed as is, with no null
        // check in this handler.
        YmmLogger.commonLog()
                .page("subscribe_hall").elementId("edit_subscribe").tap()
                .param("subscribe_id", event.subscribeLine.searchIds)
                .enqueue()
        val intent = CargoIntentAdapter.get()
                .subscribe(activity, subscribeLine, "subscribe_hall")
        ApiManager.getImpl(IPluginController::class.java).startActivity(activity,
                DriverCargoIntentBuilder.replacePackage(intent))
        AppMethodBeat.o(239807);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnablePushEvent(event: ChangePushStatusEvent) {
        AppMethodBeat.i(239808);
        // Clears SHOW_ICON_BROADCAST_STATE in the default shared preferences before anything else,
        // so the source-3 path below also resets it.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        preferences.edit().putBoolean("SHOW_ICON_BROADCAST_STATE", false).apply()
        // Source 3 only reloads the list and changes no push state.
        if (3 == event.source) {
            SubscribeViewModel.refreshList()
            AppMethodBeat.o(239808);
            return
        }
        // isPushOpened is the line's current state, so turning a closed line on first needs the
        // notification permission. If checkAndAlertPermission reports the permission missing, the
        // handler stops. Closing an open line skips the check.
        if (!event.isPushOpened && !ApiManager.getImpl(
                        PermissionCheck::class.java)
                        .checkAndAlertPermission(PermissionType.NOTIFY)) {
            AppMethodBeat.o(239808);
            return
        }
        val isChecked = event.isPushOpened
        // turn_flag is the opposite of the current state: an opened line logs off and a closed one
        // logs on. enableLinePush receives the current state, not the new one.
        YmmLogger.commonLog()
                .page("subscribe_hall").elementId("switch_subscript_control").tap()
                .param("turn_flag", if (isChecked) "off" else "on")
                .param("subscribe_id", event.searchIds)
                .param("source", event.source)
                .enqueue()
        SubscribeViewModel.enableLinePush(isChecked, event.groupId, event.searchIds,
                event.sceneType)
        AppMethodBeat.o(239808);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnablePushEvent(event: SubscribeLineCarpoolHolder.ChangePushStatusEvent) {
        AppMethodBeat.i(239809);
        // Same flow as the ChangePushStatusEvent handler above, but without the source-3 shortcut.
        // The state comes from event.subscribeLine, and the scene type is fixed to lclCarpool.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        preferences.edit().putBoolean("SHOW_ICON_BROADCAST_STATE", false).apply()
        val subscribeLine = event.subscribeLine
        if (!subscribeLine.isPushOpened && !ApiManager.getImpl(
                        PermissionCheck::class.java)
                        .checkAndAlertPermission(PermissionType.NOTIFY)) {
            AppMethodBeat.o(239809);
            return
        }
        val isChecked = event.subscribeLine.isPushOpened
        // location_city is logged as null when no successful location is on record.
        val locationInfo = ApiManager.getImpl(LocationService::class.java)
                .getLastSuccessLocation(PluginCargoContextUtil.get())
        YmmLogger.commonLog()
                .page("ltl_contractor_sub_line")
                .elementId("ltl_contractor_subline_sounds")
                .tap()
                .param("user_id", ApiManager.getImpl(AccountService::class.java).userId)
                .param("location_city", if (locationInfo != null) locationInfo.city else null)
                .param("turn_flag", if (isChecked) "off" else "on")
                .param("subscribe_id", event.subscribeLine.searchIds)
                .param("source", event.source)
                .enqueue()
        SubscribeViewModel.enableLinePush(isChecked, event.subscribeLine.groupId,
                event.subscribeLine.searchIds, "lclCarpool")
        AppMethodBeat.o(239809);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeRecLineEvent(event: RecommendSubscribeLineHolder.SubscribeRecommendEvent) {
        AppMethodBeat.i(239810);
        // subscribe is called even when getRecommondLine returns null. Only the tracking below
        // depends on the line being present.
        SubscribeViewModel.subscribe(event.getRecommondLine())
        val searchLine = event.getRecommondLine()
        if (searchLine != null) {
            YmmLogger.commonLog()
                    .page("subscribe_hall").elementId("add_rec_line").tap()
                    .param("start", searchLine.start)
                    .param("end", searchLine.end)
                    .enqueue()
        }
        AppMethodBeat.o(239810);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushSwitchChange(event: SubscribeFragment.PushNotificationSwitchEvent) {
        AppMethodBeat.i(239811);
        // A change of the push notification switch only reloads the list.
        SubscribeViewModel.refreshList()
        AppMethodBeat.o(239811);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowNotificationDialog(event: SubscribeNewCargoHolder.ShowNotificationDialogEvent) {
        AppMethodBeat.i(239812);
        // The boolean result is ignored; the call is made for the alert it may show.
        ApiManager.getImpl(PermissionCheck::class.java)
                .checkAndAlertPermission(PermissionType.NOTIFY)
        AppMethodBeat.o(239812);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSolidStayDialog(event: SubscribeNewCargoHolder.ShowSolidStayDialogEvent) {
        AppMethodBeat.i(239813);
        // Nothing happens, not even tracking, unless both the broadcast info and its stay window
        // exist.
        if (event.solidBroadcastInfo != null && event.solidBroadcastInfo.keepStayWindow != null) {
            YmmLogger.commonLog().page("subscribe_hall")
                    .elementId("nextbroadcast_close_popup")
                    .view()
                    .enqueue()
            val stayWindow = event.solidBroadcastInfo.keepStayWindow
            // Unlike onSwitchEvent, these URLs are written even when they are empty or null.
            SubscribeViewModel.mCycleTimeUrl = event.cycleTimeUrl
            SubscribeViewModel.mSolidTimeUrl = event.solidTimeUrl
            val broadCastInfo = event.autoBoradCastInfo
            // The first button dismisses the dialog. When the auto broadcast info carries a user
            // setting, it also reapplies that setting's start time, end time and solid day, with
            // false as the last argument.
            val negative = DialogInterface.OnClickListener { dialog1, which ->
                AppMethodBeat.i(239790);
                YmmLogger.commonLog().page("subscribe_hall")
                        .elementId("nextbroadcast_close_ok")
                        .tap()
                        .enqueue()
                dialog1.dismiss()
                if (broadCastInfo != null && broadCastInfo.userBroadcast != null) {
                    val userBroadcastSettingInfo = broadCastInfo.userBroadcast
                    SubscribeViewModel.switchBroadcastSetting(userBroadcastSettingInfo.startTime,
                            userBroadcastSettingInfo.endTime,
                            userBroadcastSettingInfo.solidDay,
                            false)
                }
                AppMethodBeat.o(239790);
            }
            AppMethodBeat.i(239792);
            // The second button only dismisses the dialog and tracks the cancel tap.
            val positive = DialogInterface.OnClickListener { dialog12, _ ->
                AppMethodBeat.i(239791);
                YmmLogger.commonLog().page("subscribe_hall")
                        .elementId("nextbroadcast_close_cancel")
                        .tap()
                        .enqueue()
                dialog12.dismiss()
                AppMethodBeat.o(239791);
            }
            AppMethodBeat.o(239792);
            // The stay window must have at least two buttons, because indexes 0 and 1 are read.
            // Index 0 labels the negative button and index 1 the positive one. The positive text
            // color depends on which app is running.
            XWAlertDialog.Builder(activity)
                    .setMessage(RichTextUtil.rich(stayWindow.content))
                    .setTitle(stayWindow.title)
                    .setCancelable(true)
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton(stayWindow.buttons[0].content, negative)
                    .setPositiveButton(stayWindow.buttons[1].content, positive)
                    .setPositiveTextColor(Color.parseColor(if (AppClientUtil.isHCBApp()) "#FF4FA0FB" else "#FFfa871e"))
                    .show()
        }
        AppMethodBeat.o(239813);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSubLineEvent(event: SubscribeLineHolder.SubscribeLineEvent) {
        AppMethodBeat.i(239814);
        val subscribeLine = event.subscribeLine
        // Without an activity, nothing is tracked or opened.
        if (activity == null) {
            AppMethodBeat.o(239814);
            return
        }
        CMModuleHelper.getTracker().tap("subscribe_hall", "view_subscribe")
                .region("routeInfo")
                .param("subscribe_id", subscribeLine.searchIds)
                .track()
        Ymmlog.i("subscribe_hall",
                "subscribelineholder get subscribeLineEvent");
        // Place codes are parsed from the line's starts and ends strings. If either list is empty,
        // the route page is not opened.
        val startCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.starts)
        val endCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.ends)

        if (CollectionUtil.isEmpty(startCodes) || CollectionUtil.isEmpty(endCodes)) {
            Ymmlog.i("subscribe_hall",
                    "onClickSubLineEvent startCodes:" + JsonUtil.toJson(startCodes) + "endCodes:" + JsonUtil.toJson(
                            endCodes));
            AppMethodBeat.o(239814);
            return
        }
        // The route list page gets the whole line as Gson JSON in data. It also gets the parsed
        // codes converted back to strings, so the target sees only the codes this handler checked.
        val parse = Uri.parse("ymm://cargomatch/newlinelist").buildUpon()
                .appendQueryParameter("pageName", "subscribe_hall")
                .appendQueryParameter("data", Gson().toJson(subscribeLine))
                .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                .build()
        XRouter.resolve(activity, parse).start(activity)
        AppMethodBeat.o(239814);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSubLineEvent(event: SubscribeLineAddLineHolder.SubscribeLineAddNewLineEvent) {
        AppMethodBeat.i(239815);
        // Both an intent and an activity are required.
        if (event.intent == null || activity == null) {
            AppMethodBeat.o(239815);
            return
        }
        // The request code comes from the type. A negative type uses event.code, 0 gives 1000, 3
        // gives 1003, 1 gives 1001, and any other value, such as 2 or 5, gives 1002.
        if (event.type < 0) {
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(activity,
                    DriverCargoIntentBuilder.replacePackage(event.intent), event.code, null)
        } else if (event.type == 0) {
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(activity,
                    DriverCargoIntentBuilder.replacePackage(event.intent), 1000, null)
        } else if (event.type == 3) {
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(activity,
                    DriverCargoIntentBuilder.replacePackage(event.intent), 1003, null)
        } else {
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(activity,
                    DriverCargoIntentBuilder.replacePackage(event.intent),
                    if (event.type == 1) 1001 else 1002,
                    null)
        }
        AppMethodBeat.o(239815);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSubLineCarpoolEvent(event: SubscribeLineCarpoolHolder.SubscribeLineEvent) {
        AppMethodBeat.i(239816);
        // Requires an activity, because the intent is built from it and started on it.
        if (activity == null) {
            AppMethodBeat.o(239816);
            return
        }
        val subscribeLine = event.subscribeLine
        YmmLogger.commonLog()
                .page("ltl_contractor_sub_line")
                .elementId("ltl_contractor_sub_lin_click")
                .tap()
                .param("user_id", ApiManager.getImpl(AccountService::class.java).userId)
                .param("subscribe_id", subscribeLine.searchIds)
                .enqueue()
        Ymmlog.i("subscribe_hall",
                "onClickSubLineCarpoolEvent receive subscribeLineEvent");
        // Same empty-code guard as the regular line handler: empty start or end codes stop the
        // handler before any intent is built.
        val startCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.starts)
        val endCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.ends)
        if (CollectionUtil.isEmpty(startCodes) || CollectionUtil.isEmpty(endCodes)) {
            Ymmlog.i("subscribe_hall", "onClickSubLineCarpoolEvent return");
            AppMethodBeat.o(239816);
            return
        }
        // Truck types and lengths are converted from the line's fields, with truckLengthUpper
        // passed into the length list. The searchIds and groupId are wrapped in a SubscribeId.
        val intent = DriverViewCarpoolGoodsActivity.buildIntent(activity,
                startCodes,
                endCodes,
                TruckLengthAndTypeUtils.getTruckTypeList(subscribeLine.truckTypes),
                TruckLengthAndTypeUtils.getTruckLengthList(subscribeLine.truckLengths,
                        subscribeLine.truckLengthUpper),
                SubscribeId(subscribeLine.searchIds, subscribeLine.groupId))
        // The cast selects the Parcelable overload of putExtra; it throws ClassCastException if
        // the line's type does not implement Parcelable.
        intent.putExtra("extra_subscribe", subscribeLine as Parcelable)
        intent.putExtra("from", "subscribe_hall")
        activity?.startActivity(intent)
        AppMethodBeat.o(239816);
    }

    private fun showSysNotification() {
        AppMethodBeat.i(239817);
        // Reads the last stored user id and day. MMKV decodeLong returns 0 for a missing key, so a
        // first run gets time 0.
        userId =
                MMKV.defaultMMKV().decodeLong("KEY_NOTIFICATION_CURRENT_USER_ID")
        time =
                MMKV.defaultMMKV().decodeLong("KEY_NOTIFICATION_CURRENT_TIME")
        // Today's value is today's date formatted as yyyy-MM-dd and parsed back with the same
        // pattern, so every call on one day gives the same number. If the stored day matches,
        // count is read from the key built as time, " + " and the stored userId, for example "5000
        // + 42" for time 5000 and user 42. On any other day, count restarts at 0.
        count = if (time == TimeUtil.string2Millis(TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd")),
                        SimpleDateFormat("yyyy-MM-dd"))) {
            MMKV.defaultMMKV().decodeLong("$time + $userId")
        } else {
            0L
        }

        //判断用户是否登录
        if (ApiManager.getImpl(AccountService::class.java)
                        .isLogin(PluginCargoContextUtil.get())) {
            userId =
                    ApiManager.getImpl(AccountService::class.java).userIdAsLong
            time = TimeUtil.string2Millis(TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd")),
                    SimpleDateFormat("yyyy-MM-dd"))
            MMKV.defaultMMKV().encode("KEY_NOTIFICATION_CURRENT_TIME",
                    time)
            MMKV.defaultMMKV().encode("KEY_NOTIFICATION_CURRENT_USER_ID",
                    userId)
            MMKV.defaultMMKV().encode("$time + $userId", count + 1)
        }
        // areNotificationsEnabled is checked only from KITKAT onward; on older versions the popup
        // is never opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val isNotificationEnabled =
                    NotificationManagerCompat.from(PluginCargoContextUtil.get())
                            .areNotificationsEnabled()
            // This check uses the count read before the stored value was incremented. With a
            // configured limit of 3, the first three calls see 0, 1 and 2, so the popup opens on
            // each. The fourth call sees 3 and stops it. A logged-in user therefore sees it at most
            // limit times per day, and only while notifications are disabled.
            if (count < SubscribeRouteLineConfig.getConfig().subscribeSystemNoticePopUpTimes
                    && !isNotificationEnabled) {
                IntentUtil.start(
                        "ymm://rn.global-business/bizpop?theme=2&pagetype=notificationSwitchDialog")
            }
        }
        AppMethodBeat.o(239817);
    }

    companion object {

        const val PUSH_REFRESH_DELAY_MS: Long = 5000
    }
}
