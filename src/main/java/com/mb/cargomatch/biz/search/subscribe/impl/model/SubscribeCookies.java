package com.mb.cargomatch.biz.search.subscribe.impl.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.JsonUtils;

/**
 * The subscription page's cache, for this version's subscription lines: the lines are kept in the
 * same per-user store as the other subscription values, which the older cookies hold.
 */
public class SubscribeCookies {

    public static void saveSubscribeLineCount(int lineCount) {
        com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies.saveSubscribeLineCount(lineCount);
    }

    public static void saveGoodsNotifyFlag(boolean flag) {
        com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies.saveGoodsNotifyFlag(flag);
    }

    /**
     * Stored as JSON under a per-user key and read back by getSubscribeLineData.
     */
    public static void saveSubscribeLineData(SubscribeModel.SubscribeLineResp resp) {
        PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit()
                .putString(KEY_SUBSCRIBE_LINE_DATA + userId(), JsonUtils.toJson(resp)).apply();
    }

    /**
     * Null when nothing was stored for the current user.
     */
    public static SubscribeModel.SubscribeLineResp getSubscribeLineData() {
        String jsonString = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getString(KEY_SUBSCRIBE_LINE_DATA + userId(), null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JsonUtils.fromJson(jsonString, SubscribeModel.SubscribeLineResp.class);
    }

    private static final String SUBSCRIBE_INFO = com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies.SUBSCRIBE_INFO;
    private static final String KEY_SUBSCRIBE_LINE_DATA = com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies.KEY_SUBSCRIBE_LINE_DATA;

    private static String userId() {
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }
}
