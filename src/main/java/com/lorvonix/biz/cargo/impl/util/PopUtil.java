/*
 * Builds the query-string schemas of the cargo lists' pop pages and opens them, or any URL,
 * through XRouter. Most schemas extend BIZ_POP or NO_INTERESTED_REASONS with further "&"
 * parameters, and jumpUrl turns such a string into an activity start. The not-interested schemas
 * choose their base page from ConfigConditions.hitAccurateNoInterested(). Cold-chain click counts
 * live in the COLD_CARGO preferences under per-user, per-day keys. Counts that
 * recordColdCargoClickedTimes adds on one day are read by getColdCargoRemindSchema on the next.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.NewUserActivityPromotionActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.util.ColdGlobalDataHelper;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;

/**
 * Pop-ups of the driver's cargo lists and the schemas of their RN pop pages; the same helpers as
 * the older com.mb.cargomatch.common.utils.PopUtil, for the current list classes.
 */
public class PopUtil {
    /**
     * This base already carries a query, so every schema built on it adds parameters with "&",
     * never "?".
     */
    private static final String BIZ_POP = "ymm://rn.global-business/bizpop?contenttype=1&theme=2";
    private static final String NO_INTERESTED_REASONS = "ymm://rn.cargomatch/nointerestedreasonslist?theme=2";
    /**
     * Also a BIZ_POP query, so the not-interested helpers append "&" parameters to either base
     * alike.
     */
    private static final String UNINTERESTED_MODAL = BIZ_POP + "&pagetype=uninterestedModal&biztype=uninterestedModal";
    /**
     * Name of the preferences file that holds the cold-cargo click and reminder counts.
     */
    private static final String SP_COLD_CARGO = "COLD_CARGO";

    public static void startNewUserActivityPromotionFromList() {
        // Shown only when NewUserGuideUtil allows the promotion and hasCallOnList() is false;
        // "LIST" is passed to the page as its source.
        if (NewUserGuideUtil.canShowPromotion() && !NewUserGuideUtil.hasCallOnList()) {
            NewUserActivityPromotionActivity.show(PluginCargoContextUtil.get(), "LIST");
        }
    }

    /**
     * Asks the server to push the driver's pending list messages; the answer is not used.
     */
    public static void requestLcPush() {
        // Shipper clients and logged-out drivers send no request at all.
        if (ClientUtil.isDriverClient()
                && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            CargoOkApi.requestLcPush().enqueue(new YmmSilentCallback<BaseResponse>());
        }
    }

    /**
     * Opens the bidding result pop page of the list (fromSubscribe: the subscription tab, else the
     * find-goods tab); the page itself shows nothing when there is no result to tell.
     */
    public static void getAuctionResultPop(boolean fromSubscribe, FragmentActivity activity) {
        // Non-driver clients and an inactive activity open nothing.
        if (!ClientUtil.isDriverClient() || !LifecycleUtils.isActive(activity)) {
            return;
        }
        // For example, fromSubscribe true gives BIZ_POP +
        // "&pagetype=auctionResultModal&biztype=auctionResultModal&source=subscribe".
        jumpUrl(activity, BIZ_POP + "&pagetype=auctionResultModal&biztype=auctionResultModal&source="
                + (fromSubscribe ? "subscribe" : "findGoods"));
    }

    /**
     * Does nothing for a null context or empty URL; http(s) URLs open in the web page.
     */
    public static void jumpUrl(Context context, String targetUrl) {
        if (context == null || TextUtils.isEmpty(targetUrl)) {
            return;
        }
        // An http(s) address is wrapped by UriFactory.web with an empty second argument; a scheme
        // string such as BIZ_POP is not a network URL and is parsed as it is.
        Uri contentUri = URLUtil.isNetworkUrl(targetUrl) ? UriFactory.web(targetUrl, "") : Uri.parse(targetUrl);
        context.startActivity(XRouter.resolve(context, contentUri).route());
    }

    public static void showTricycleInterrupt(final Context context) {
        // The dialog opens only for an active context, and the button checks again because the
        // context may stop while the dialog is open.
        if (LifecycleUtils.isActive(context)) {
            new XWAlertDialog.Builder(context)
                    .setMessage(CargoDynamicConfigDataSource.getInstance().tricycleInterruptContent())
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("我知道了", (dialog, which) -> {
                        if (LifecycleUtils.isActive(context)) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveTextColor(ColorUtils.getBtnTextColor())
                    .create().show();
        }
    }

    /**
     * Counts clicks on cold-chain cargo, per user and day.
     */
    public static void recordColdCargoClickedTimes(SubscribeMessage message) {
        // Messages that are not cold-chain cargo leave every count untouched.
        if (message.isColdChainCargo()) {
            // The key is "CLICK_TIMES", then the user id, then today's date string, so each user
            // and day has its own counter.
            String key = coldCargoKey("CLICK_TIMES", TimeUtils.getDate(System.currentTimeMillis()));
            // A key not yet stored reads as 0, so the first click of a day stores 1.
            int count = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), SP_COLD_CARGO, key, 0);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), SP_COLD_CARGO, key, count + 1);
        }
    }

    /** Times today's cold-cargo reminder was shown. */
    public static int getColdCargoRemindShownTimes() {
        // Returns 0 when no count is stored under today's REMIND_TIMES key for this user.
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), SP_COLD_CARGO,
                coldCargoKey("REMIND_TIMES", TimeUtils.getDate(System.currentTimeMillis())), 0);
    }

    /**
     * The three parts are joined with no separator; a change of user or date gives a new key, and
     * its count starts at 0.
     */
    private static String coldCargoKey(String prefix, String date) {
        return prefix + ApiManager.getImpl(AccountService.class).getUserId() + date;
    }

    public static String getColdCargoInterruptSchema(SubscribeMessage message, String fromPage) {
        // The tags and fromPage values go into the query exactly as given.
        return BIZ_POP + "&pagetype=coldCargoDepositModal&biztype=coldCargoDepositModal&cargoid=" + message.getId()
                + "&cargotags=" + message.getTagsStr() + "&frompage=" + fromPage;
    }

    /**
     * clicktimes carries yesterday's count of cold-cargo clicks.
     */
    public static String getColdCargoRemindSchema(SubscribeMessage message) {
        // Reads yesterday's key, so clicks recorded today reach the reminder only on the next day.
        int yesterdayClicks = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), SP_COLD_CARGO,
                coldCargoKey("CLICK_TIMES", TimeUtils.getYesterdayDate()), 0);
        return BIZ_POP + "&pagetype=coldCargoRemindModal&biztype=coldCargoRemindModal&cargoid=" + message.getId()
                + "&clicktimes=" + yesterdayClicks;
    }

    public static String getGoodCargoNoInterestsSchema(SubscribeMessage message, String pageName) {
        // Example: when the condition is hit the result is NO_INTERESTED_REASONS +
        // "&cargoid=7&bizScene=scene_cargoListButton&mbPageName=p"; otherwise it is
        // UNINTERESTED_MODAL + "&cargoid=7&scene=goodsCargoStrategy".
        boolean accurate = ConfigConditions.hitAccurateNoInterested();
        StringBuilder url = new StringBuilder(accurate ? NO_INTERESTED_REASONS : UNINTERESTED_MODAL);
        url.append("&cargoid=").append(message.getId());
        if (accurate) {
            url.append("&bizScene=scene_cargoListButton");
            url.append("&mbPageName=").append(pageName);
        } else {
            url.append("&scene=goodsCargoStrategy");
        }
        return url.toString();
    }

    public static String getGoodCargoFeedbackInterestsSchema(long cargoId) {
        // Unlike the list-button schema, both pages get the same bizScene and a fixed page name
        // here.
        return (ConfigConditions.hitAccurateNoInterested() ? NO_INTERESTED_REASONS : UNINTERESTED_MODAL)
                + "&cargoid=" + cargoId + "&bizScene=scene_cargoListNoDeal&mbPageName=exact_main_cargolist";
    }

    public static String getNewUserCargoNoInterestsSchema(SubscribeMessage message, String pageName) {
        return (ConfigConditions.hitAccurateNoInterested() ? NO_INTERESTED_REASONS : UNINTERESTED_MODAL)
                + "&cargoid=" + message.getId() + "&bizScene=newUsersPage&mbPageName=" + pageName;
    }

    public static String getColdCaptainNoInterestsSchema(SubscribeMessage message, String pageName) {
        // Always uses the reasons list, whatever the config says, and adds the truck id held by
        // ColdGlobalDataHelper.
        return NO_INTERESTED_REASONS + "&cargoid=" + message.getId() + "&bizScene=scene_coldTruck&mbPageName=" + pageName
                + "&truckId=" + ColdGlobalDataHelper.INSTANCE.getTruckId();
    }
}
