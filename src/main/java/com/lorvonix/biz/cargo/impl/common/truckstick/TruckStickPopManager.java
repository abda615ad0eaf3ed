/*
 * Decides whether to show a truck-stick prompt on a page and shows at most one at a time through a
 * single shared instance. showTruckStickPop checks that the context is active and that the user is
 * a logged-in non-consignor, throttles requests with lastRequestTime and expire under LOCK, then
 * fetches the prompt for the page key. On success it takes the new expire from the response,
 * claims isShowing, and opens one of three dialogs picked by the scene. Closing any of the three
 * clears isShowing and confirms the scene to the server. Separately it keeps a flag and data for a
 * list-page upload dialog, and the report methods send view and tap logs under PAGE_NAME.
 */
package com.lorvonix.biz.cargo.impl.common.truckstick;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import org.greenrobot.eventbus.EventBus;

public class TruckStickPopManager {
    private static final String TAG = "TruckStickPopManager";
    /**
     * A compile-time constant set to true, so every Log.e call guarded by it runs.
     */
    private static final boolean DEBUG = true;

    public static final String PAGE_NAME = "truck_stick_dialog"; 

    /**
     * Scene values compared with data.getScene(): the last two pick a custom dialog, and this one
     * only changes what the generic alert's button does.
     */
    private static final String ENABLED_TYPE = "search-enabled";
    private static final String DISABLED_TYPE = "search-disabled";
    private static final String TRUCK_STICK_TYPE = "stick-application";
    /**
     * 弹框过期间隔
     */
    private long expire = 2000;
    /**
     * 上次请求时间
     */
    private long lastRequestTime;

    /**
     * Guards the check-and-set of lastRequestTime and the claim of isShowing, so two racing calls
     * cannot both pass either check.
     */
    private final Object LOCK = new Object();

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that thread-safe without explicit locking.
     */
    private static final class Holder {
        private static final TruckStickPopManager INSTANCE = new TruckStickPopManager();
    }

    private TruckStickPopManager() {
    }

    /**
     * 贴车帖弹框是否正在展示中
     */
    private boolean isShowing;

    /**
     * 列表上展示贴车帖弹窗开关
     */
    private boolean isShowTruckStickPopForList;

    /**
     * 列表上展示贴车帖数据
     */
    private TruckStickTip mDataForList;

    /**
     * Read by isShowTruckStickPopForList and showTruckStickUploadDialog; it is not filled from the
     * showTruckStickPop response.
     */
    public void setDataForList(TruckStickTip dataForList) {
        mDataForList = dataForList;
    }

    public static TruckStickPopManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 设置是否展示列表上贴车贴弹窗。
     *
     * @param showTruckStickPopForList true 打开
     */
    public void setShowTruckStickPopForList(boolean showTruckStickPopForList) {
        if (DEBUG) {
            Log.e(TAG, "setShowTruckStickPopForList:" + showTruckStickPopForList);
        }
        isShowTruckStickPopForList = showTruckStickPopForList;
    }

    /**
     * 是否展示列表页贴车帖弹窗
     *
     * @return 是否展示
     */
    public boolean isShowTruckStickPopForList() {
        if (DEBUG) {
            Log.e(TAG, "isShowTruckStickPopForList:" + (isShowTruckStickPopForList && mDataForList != null));
        }
        // Both parts must hold, for example a flag of true with null data returns false.
        return isShowTruckStickPopForList && mDataForList != null;
    }

    /**
     * 展示贴车帖弹框
     *
     * @param context 上下文
     * @param key     页面key
     */
    public void showTruckStickPop(Context context, String key) {
        if (!LifecycleUtils.isActivate(context)) {
            return;
        }

        // Consignor-client users and logged-out users never trigger the request.
        if (ClientUtil.isConsignorClient() || !ApiManager.getImpl(AccountService.class).isLogin(context)) {
            return;
        }

        if (DEBUG) {
            Log.e(TAG, "expire:" + expire + ",time:" + (AdjustTime.get() - lastRequestTime < expire));
        }
        // Throttle: with expire 2000 and a last request at 10000, a call at 11500 returns (1500 <
        // 2000), while one at 12000 passes and records 12000. The time is recorded before the
        // request is sent, so a failed request still blocks calls until the window passes.
        synchronized (LOCK) {
            if (AdjustTime.get() - lastRequestTime < expire) {
                return;
            } else {
                lastRequestTime = AdjustTime.get();
            }
        }

        TruckStickModel.getTruckStickPop(key).enqueue(new YmmBizCallback<TruckStickModel.TruckStickPop>() {
            @Override
            public void onBizSuccess(TruckStickModel.TruckStickPop response) {
                // The context can stop being active while the request is pending, so it is checked
                // again before any dialog is built.
                if (!LifecycleUtils.isActivate(context)) {
                    return;
                }

                if (response == null) {
                    return;
                }

                // The server's value becomes the throttle window for the next call, even when no
                // dialog is shown this time.
                expire = response.expire;

                if (DEBUG) {
                    Log.e(TAG, "isShowWindow:" + response.isShowWindow());
                }
                if (response.getData() == null || !response.isShowWindow()) {
                    return;
                }
                OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("TruckStickPopManager_showTruckStickPop");
                final TruckStickTip data = response.getData();
                if (DEBUG) {
                    Log.e(TAG, "scene:" + data.getScene());
                    Log.e(TAG, "pageKey:" + key);
                }
                // A response that arrives while another prompt is open is dropped rather than
                // queued.
                synchronized (LOCK) {
                    if (!isShowing) {
                        isShowing = true;
                    } else {
                        return;
                    }
                }
                data.setPageKey(key);
                // Shared by all three dialog kinds: clearing isShowing lets a later response show
                // again, and the confirm call tells the server this scene was handled, ignoring
                // the reply.
                DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isShowing = false;
                        TruckStickModel.confirmTruckStickPop(key, data.getScene()).enqueue(new YmmBizCallback<JsonResult>() {
                            @Override
                            public void onBizSuccess(JsonResult response) {

                            }
                        });
                    }
                };
                // Scene routing: "stick-application" opens the channel dialog, "search-disabled"
                // opens the upload dialog, and any other scene falls through to the generic alert.
                // Both custom branches return before the reportView call below; the upload dialog
                // reports its own view.
                if (TRUCK_STICK_TYPE.equals(data.getScene())) {//挂靠弹框
                    TruckStickChannelDialog stickChannelDialog = new TruckStickChannelDialog(context, data);
                    stickChannelDialog.setOnDismissListener(dismissListener);
                    stickChannelDialog.show();
                    return;
                } else if (DISABLED_TYPE.equals(data.getScene())) {//上传
                    TruckStickUploadDialog truckStickUploadDialog = new TruckStickUploadDialog(context, data);
                    truckStickUploadDialog.setOnDismissListener(dismissListener);
                    truckStickUploadDialog.show();
                    return;
                }
                XWAlertDialog.Builder builder = new XWAlertDialog.Builder(context)
                        .setTitle(data.getTitle())
                        .setMessage(Html.fromHtml(data.getText()));
                // Only the first button entry is used. With an empty list the alert has no
                // positive button, so the back key closes it.
                if (CollectionUtil.isNotEmpty(data.getButton())) {
                    builder.setPositiveButton(data.getButton().get(0).getName(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button only posts the push-switch event when the scene is
                            // "search-enabled", the page key is "cargoHall" and the goods notify
                            // flag is off; in every other case it adds no action of its own.
                            if (LifecycleUtils.isActivate(context)) {
                                if (ENABLED_TYPE.equals(data.getScene())) {
                                    if ("cargoHall".equals(key) && !SubscribeCookies.getGoodsNotifyFlag()) {
                                        EventBus.getDefault().post(new SubscribeHeaderHolder.PushSwitchEvent(true, false));
                                    }
                                }
                            }
                        }
                    });
                }
                builder.setCancelable(CollectionUtil.isEmpty(data.getButton()));
                builder.setOnDismissListener(dismissListener);
                builder.show();
                // The page key read here is the one stored by setPageKey above, that is, the key
                // passed in.
                reportView(data.getPageKey(), data.getScene());
            }

        });
    }

    /**
     * 上传弹框
     *
     * @param context 上下文
     */
    public void showTruckStickUploadDialog(Context context) {
        // Uses the list data from setDataForList and sets no dismiss listener, so neither
        // isShowing nor the confirm request is involved.
        TruckStickUploadDialog dialog = new TruckStickUploadDialog(context, mDataForList);
        dialog.show();
    }

    /**
     * 埋点：弹框展示
     *
     * @param pageKey 页面key
     * @param scene   贴车帖场景
     */
    public void reportView(String pageKey, String scene) {
        // The view event sent when a prompt appears; reportClose and reportOpen below share the
        // page name and parameters and differ only as taps on the "close" or "positive" element.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .view()
                .elementPageView()
                .param("page_key", pageKey)
                .param("scene", scene)
                .enqueue();
    }

    /**
     * 关闭弹框
     *
     * @param pageKey 页面key
     * @param scene   贴车帖场景
     */
    public void reportClose(String pageKey, String scene) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .tap()
                .elementId("close")
                .param("page_key", pageKey)
                .param("scene", scene)
                .enqueue();
    }

    /**
     * 点击弹框
     *
     * @param pageKey 页面key
     * @param scene   贴车帖场景
     */
    public void reportOpen(String pageKey, String scene) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .tap()
                .elementId("positive")
                .param("page_key", pageKey)
                .param("scene", scene)
                .enqueue();
    }
}
