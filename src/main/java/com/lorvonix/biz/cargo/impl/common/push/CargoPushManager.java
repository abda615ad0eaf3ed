/*
 * Registers two push consumers under the "cargo" module, only on the driver client, and both route
 * to the same handler. The handler puts the payload's data.cargoId and data.inviteId into a URL
 * template and passes the result through PushUtils.addTiToViewUri. If the app is in the foreground
 * it opens that URL directly; otherwise it posts a system notification whose tap opens it.
 * register() is the entry point, and showNotification is public so it can also be used on its own.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.notification.PushNotifiable;
import com.lorvonix.lib.notification.YmmNotificationTools;
import com.lorvonix.lib.push.PushConfigManager;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;

import org.json.JSONObject;

public class CargoPushManager {

    public final static String MODULE_NAME = "cargo";
    private static final String TAG = "CargoPushManager";
    /**
     * The consumers are kept in static fields so that a repeated register() call sees them as
     * non-null and does not register them a second time.
     */
    private static PushConsumer mAuctioninvitedialogConsumer;
    private static PushConsumer mAuctioninvitedialogSecConsumer;
    /**
     * The ${...} placeholders are replaced literally with String.replace, not by a template
     * engine, so these exact tokens must stay in the string.
     */
    private static String auctioninvitedialogUrl = "ymm://rn.global-business/bizpop?theme=2&pagetype=auctioninvitedialog&cargoid=${data.cargoId}&inviteid=${data.inviteId}";

    public static void register(){
        if (isDriver()) {
            registerAuctioninvitedialogPush();
        }
    }

    /**
     * Each consumer is built and registered at most once. The second null check inside the lock
     * stops two threads that both passed the first check from registering twice.
     */
    private static void registerAuctioninvitedialogPush() {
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
        // The two build methods differ only in this push type id; both consumers call
        // showAuctioninvitedDialog.
        PushConfigManager.getInstance().
                registerConsumer(MODULE_NAME, "22933", mAuctioninvitedialogConsumer);
    }

    private static void buildAuctioninvitedialogSecConsumer() {
        mAuctioninvitedialogSecConsumer = new PushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage pushMessage) {
                showAuctioninvitedDialog(pushMessage);
            }
        };
        PushConfigManager.getInstance().
                registerConsumer(MODULE_NAME, "22936", mAuctioninvitedialogSecConsumer);
    }

    /**
     * A null or empty URL means the payload could not be used, so nothing is shown at all.
     */
    private static void showAuctioninvitedDialog(PushMessage message) {
        String url = getAuctioninvitedialogUrl(message);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ActivityStack.getInstance().isShown()) {
            IntentUtil.start(url);
        } else {
            showNotification(message, Uri.parse(url));
        }
    }

    /**
     * Returns null if the template is empty, the payload has no "data" object, or getString throws
     * because cargoId or inviteId is missing (the exception is caught). For example, data
     * {"cargoId":"123","inviteId":"9"} gives the template with cargoid=123 and inviteid=9, which
     * is then passed to addTiToViewUri.
     */
    private static String getAuctioninvitedialogUrl(PushMessage message) {
        if (TextUtils.isEmpty(auctioninvitedialogUrl)) {
            return null;
        }
        try {
            JSONObject payload = message.getPayload();
            if (payload.has("data")) {
                JSONObject data = payload.getJSONObject("data");
                String cargoId = data.getString("cargoId");
                String inviteId = data.getString("inviteId");
                String url = auctioninvitedialogUrl.replace("${data.cargoId}", cargoId)
                        .replace("${data.inviteId}", inviteId);
                return PushUtils.addTiToViewUri(message, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 是否是司机端
    protected static boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    /**
     * Returns null for a null message; otherwise returns whatever showSimpleNotification returns.
     * When viewUri is null, the message's own view URL is parsed instead.
     */
    public static String showNotification(PushMessage message, Uri viewUri) {
        if (message == null) {
            return null;
        }

        PushNotifiable notifiable = new PushNotifiable.Builder()
                .title(message.getTitle())
                .text(message.getText())
                .viewUri(viewUri == null ? Uri.parse(message.getViewUrl()) : viewUri)
                .log(message.getReport())
                .pushId(message.getPushId())
                .pushBizType(message.getPushBizType())
                .build();

        return YmmNotificationTools.showSimpleNotification(notifiable);
    }

}
