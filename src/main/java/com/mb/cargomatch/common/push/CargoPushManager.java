/*
 * Registers consumers for two auction-invite push types and turns each such message into a dialog
 * route. register() acts only for the driver client type; it builds each consumer once under a
 * class-level lock and registers it with PushConfigManager under the "cargo" module. Both
 * consumers share one path: cargoId and inviteId from the payload's data object are substituted
 * into a URL template and tracking info is added through PushUtils. The URL is then opened
 * directly if the app is in foreground, or shown as a notification otherwise. showNotification is
 * public and falls back to the message's own view URL when no URI is given.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.PushUtils;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.push.PushConfigManager;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;

import org.json.JSONObject;

/**
 * 货源相关的push消息的配置开关
 */
public class CargoPushManager {

    private static final String TAG = "CargoPushManager";

    public static final String MODULE_NAME = "cargo";

    /**
     * Template whose two ${data.*} placeholders are replaced literally by
     * getAuctioninvitedialogUrl.
     */
    private static String auctioninvitedialogUrl = "ymm://rn.global-business/bizpop?theme=2&pagetype=auctioninvitedialog&cargoid=${data.cargoId}&inviteid=${data.inviteId}";


    /**
     * Static so the null checks below stop the same push type from being registered twice.
     */
    private static PushConsumer mAuctioninvitedialogConsumer;
    private static PushConsumer mAuctioninvitedialogSecConsumer;



    /**
     * 注册拍卖邀请弹窗相关的消息开关
     */
    public static void register() {

        if (isDriver()) {
            //auctioninvitedialog
            registerAuctioninvitedialogPush();
        }
    }

    private static void registerAuctioninvitedialogPush() {
        // Double-checked: the outer test avoids locking once the consumer is built, and the inner
        // test under the class lock stops two threads from both building and registering it.
        if (mAuctioninvitedialogConsumer == null) {
            synchronized (CargoPushManager.class) {
                if (mAuctioninvitedialogConsumer == null) {
                    buildAuctioninvitedialogConsumer();
                }
            }
        }
        if (mAuctioninvitedialogSecConsumer == null) {
            synchronized (CargoPushManager.class) {
                if (mAuctioninvitedialogSecConsumer == null) {
                    buildAuctioninvitedialogSecConsumer();
                }
            }
        }
    }

    private static void buildAuctioninvitedialogConsumer() {
        mAuctioninvitedialogConsumer = new PushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage) {
                showAuctioninvitedDialog(pushMessage);
            }
        };
        PushConfigManager.getInstance().registerConsumer(MODULE_NAME, "22933", mAuctioninvitedialogConsumer);
    }

    private static void buildAuctioninvitedialogSecConsumer() {
        mAuctioninvitedialogSecConsumer = new PushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage) {
                showAuctioninvitedDialog(pushMessage);
            }
        };
        PushConfigManager.getInstance().registerConsumer(MODULE_NAME, "22936", mAuctioninvitedialogSecConsumer);
    }

    private static void showAuctioninvitedDialog(PushMessage pushMessage) {
        String viewUrl = getAuctioninvitedialogUrl(pushMessage);
        // A null URL, from a missing data object or field, drops the message with no dialog and no
        // notification.
        if(TextUtils.isEmpty(viewUrl)) {
            return;
        }
        if(ActivityStack.getInstance().isShown()) {
            //前台，直接打开
            IntentUtil.start(viewUrl);
        } else {
            //后台，显示通知栏
            CargoPushManager.showNotification(pushMessage, Uri.parse(viewUrl));
        }
    }

    private static String getAuctioninvitedialogUrl(PushMessage pushMessage) {
        if(TextUtils.isEmpty(auctioninvitedialogUrl)) {
            return null;
        }
        try {
            JSONObject pushPayload = pushMessage.getPayload();
            // getString throws if cargoId or inviteId is missing, and the catch turns that into
            // null; e.g. cargoId "123" and inviteId "9" give "...cargoid=123&inviteid=9" before
            // tracking info is added.
            if (pushPayload.has("data")) {
                JSONObject data = pushPayload.getJSONObject("data");
                String cargoId = data.getString("cargoId");
                String inviteId = data.getString("inviteId");
                String viewUrl = auctioninvitedialogUrl.replace("${data.cargoId}", cargoId).replace("${data.inviteId}", inviteId);
                return PushUtils.addTiToViewUri(pushMessage, viewUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected static boolean isDriver() {
        // Only client type 7 passes; every other client type skips registration entirely.
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }


    public static String showNotification(PushMessage pushMessage, Uri viewUri) {
        // A null message returns null without posting anything.
        if (pushMessage == null) {
            return null;
        }
        // A null viewUri falls back to the message's own view URL; the result is whatever the
        // notification tools return.
        return YmmNotificationTools.showSimpleNotification(new PushNotifiable.Builder()
                .title(pushMessage.getTitle())
                .text(pushMessage.getText())
                .viewUri(viewUri == null ? Uri.parse(pushMessage.getViewUrl()) : viewUri)
                .log(pushMessage.getReport())
                .pushId(pushMessage.getPushId())
                .pushBizType(pushMessage.getPushBizType())
                .build());
    }

}
