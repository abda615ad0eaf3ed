/*
 * Gathers the cargo list's pop-up helpers: it starts guide and promotion screens, opens URLs
 * through the router and shows a notice dialog. It also counts cold-chain cargo clicks and
 * reminders per user per day in shared preferences, and builds the route URIs that open the bizpop
 * and not-interested pages. The counters feed the URI builders; for example,
 * getColdCargoRemindSchema embeds yesterday's click count, so that number is right only if
 * recordColdCargoClickedTimes runs on each click. Most builders read fields of a SubscribeMessage,
 * so a null message throws.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.URLUtil;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.mb.cargomatch.common.cargo.CargoOkApi;
import com.mb.cargomatch.common.list.NewUserActivityPromotionActivity;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation;
import com.mb.cargomatch.common.ui.components.citychooser.activity.view.DriverNewGuideActivity;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.xavier.XRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.cargomatch.util.ColdGlobalDataHelper;

public class PopUtil {

    public static void startNewDriverGuide(Context context,
                                           ArrayList<ViewLocation> viewLocationArrayList,
                                           boolean isTricycle) {
        // The guide intent goes through CMRouterHelper.replacePackage and is started by the plugin
        // controller, not by the context directly.
        Intent intent = CMRouterHelper.INSTANCE.replacePackage(DriverNewGuideActivity.buildIntent(context, viewLocationArrayList, NewUserGuideUtil.getGuideType(isTricycle)));
        ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
    }

    public static void startNewUserActivityPromotionFromList() {
        // Shows the promotion only when NewUserGuideUtil allows it and reports no call yet from
        // the list; the page gets the plugin context and the source tag LIST.
        if(NewUserGuideUtil.canShowPromotion() && !NewUserGuideUtil.hasCallOnList()) {
            NewUserActivityPromotionActivity.show(PluginCargoContextUtil.get(), "LIST");
        }
    }

    public static void requestLcPush() {
        // Only a logged-in driver client sends the request, and the callbacks do nothing with the
        // result beyond the default completion.
        if(ClientUtil.isDriverClient()
                && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            CargoOkApi.requestLcPush().enqueue(new YmmBizCallback<BaseResponse>() {
                @Override
                public void onBizSuccess(BaseResponse data) {
                }

                @Override
                public void onComplete(Call<BaseResponse> call) {
                    super.onComplete(call);
                }

                @Override
                public void onError(Call<BaseResponse> call, ErrorInfo errorInfo) {
                }

            });
        }
    }

    public static void jumpUrl(Context context, String targetUrl) {
        if (context == null || TextUtils.isEmpty(targetUrl)) {
            return;
        }

        Uri contentUri;

        // Network URLs are wrapped with UriFactory.web so they open in a web page; anything else,
        // such as an app scheme URI, is parsed and routed as it is.
        if (URLUtil.isNetworkUrl(targetUrl)) {
            contentUri = UriFactory.web(targetUrl, "");
        } else {
            contentUri = Uri.parse(targetUrl);
        }

        // XRouter resolves the URI to an intent, which is started on the given context.
        context.startActivity(XRouter.resolve(context, contentUri).route());
    }

    public static void showTricycleInterrupt(final Context context) {
        // The dialog is built only for an active context. The button checks again before
        // dismissing, because the context may have ended while the dialog was open.
        if (LifecycleUtils.isActive(context)) {
            new XWAlertDialog.Builder(context)
                    .setMessage(CargoDynamicConfigDataSource.getInstance().tricycleInterruptContent())
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (LifecycleUtils.isActive(context)) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setPositiveTextColor(ColorUtils.getBtnTextColor())
                    .create().show();
        }
    }

    public static void recordColdCargoClickedTimes(SubscribeMessage message) {
        // Only cold-chain cargo is counted. The key joins CLICK_TIMES, the user id and today's
        // date, so each user starts a fresh count each day: a third click today reads 2 and stores
        // 3.
        if (message.isColdChainCargo()) {
            int currentCount = getTodayColdCargoLastClickedTimes();
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "COLD_CARGO",
                    "CLICK_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()),
                    (currentCount + 1));
        }
    }

    /**
     * Returns 0 when the current user has no click recorded for today.
     */
    public static int getTodayColdCargoLastClickedTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "COLD_CARGO",
                "CLICK_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()),
                0);
    }

    public static int getYesterdayColdCargoLastClickedTimes() {
        // Reads the same per-user key with yesterday's date instead; getColdCargoRemindSchema
        // sends this value as the click count.
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "COLD_CARGO",
                "CLICK_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getYesterdayDate(),
                0);
    }

    public static void recordColdCargoRemindShownTimes() {
        // Uses the REMIND_TIMES prefix, so reminder counts and click counts never share a key,
        // even for the same user and day.
        int currentCount = getColdCargoRemindShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "COLD_CARGO",
                "REMIND_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()),
                (currentCount + 1));
    }

    public static int getColdCargoRemindShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "COLD_CARGO",
                "REMIND_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()),
                0);
    }

    public static String getColdCargoInterruptSchema(SubscribeMessage message, String fromPage) {
        // Builds the cold-chain deposit modal URI from the cargo id, its tag string and the page
        // name, each appended as a query value.
        return "ymm://rn.global-business/bizpop" + "?" + "contenttype=1&theme=2&pagetype=coldCargoDepositModal&biztype=coldCargoDepositModal&cargoid=" + message.getId() + "&cargotags=" + message.getTagsStr() + "&frompage=" + fromPage;
    }

    public static String getDislikeSchema(List<Long> cargoIds) {
        // Serializes the cargo id list with JsonUtil and appends it after data=; the full URI is
        // logged before it is returned.
        StringBuilder url = new StringBuilder("ymm://rn.cargomatch/precisiondislikedialog" + "?theme=2&data=");
        url.append(JsonUtil.toJson(cargoIds));
        Ymmlog.i("getDislikeSchema", url.toString());
        return url.toString();
    }

    public static String getColdCargoRemindSchema(SubscribeMessage message) {
        // The clicktimes value is yesterday's count, read when the URI is built; with no record it
        // is 0.
        return "ymm://rn.global-business/bizpop" + "?" + "contenttype=1&theme=2&pagetype=coldCargoRemindModal&biztype=coldCargoRemindModal&cargoid=" + message.getId() + "&clicktimes=" + getYesterdayColdCargoLastClickedTimes();
    }

    public static String getCallInterruptSchema(SubscribeMessage message, String fromPage, String screenType) {
        // The screenType argument becomes the scenetype query value.
        return "ymm://rn.global-business/bizpop" + "?" + "contenttype=1&theme=2&pagetype=listCallInterceptModal&biztype=listCallInterceptModal&cargoid=" + message.getId() + "&scenetype=" + screenType + "&frompage=" + fromPage;
    }

    public static String getPreciseNoInterestsSchema(SubscribeMessage message, String pageName) {
        StringBuilder url = new StringBuilder("ymm://rn.global-business/bizpop").append("?");
        url.append("contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal");
        url.append("&cargoid=").append(message.getId());
        // The scene and source values are fixed, so every call targets the cargo dispatch
        // strategy.
        url.append("&scene=cargoDispatchStrategy");
        url.append("&source=1");

        // The recall id is URL-encoded as UTF-8, and an empty or null one adds nothing. If
        // encoding throws, the parameter is dropped and the failure logged, and the rest of the
        // URI is still returned.
        if (!TextUtils.isEmpty(message.getRecallId())) {
            try {
                url.append("&recallid=").append(URLEncoder.encode(message.getRecallId(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Ymmlog.e("PopUtil", "throw UnsupportedEncodingException");
            }
        }
        return url.toString();
    }

    public static String getGoodCargoNoInterestsSchema(SubscribeMessage message, String pageName) {
        // One config switch picks both the base URI and the parameters. When on, it builds the
        // not-interested reasons list with bizScene and the page name; when off, the bizpop modal
        // with the goods cargo scene.
        StringBuilder url = new StringBuilder(ConfigConditions.hitAccurateNoInterested() ? "ymm://rn.cargomatch/nointerestedreasonslist?theme=2"
                : "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal");
        url.append("&cargoid=").append(message.getId());
        if (ConfigConditions.hitAccurateNoInterested()) {
            url.append("&bizScene=scene_cargoListButton");
            url.append("&mbPageName=").append(pageName);
        } else {
            url.append("&scene=goodsCargoStrategy");
        }
        return url.toString();
    }

    public static String getGoodCargoFeedbackInterestsSchema(Long cargoId) {
        // Uses the same base choice as getGoodCargoNoInterestsSchema, but bizScene and the page
        // name are fixed and added whichever base is chosen.
        StringBuilder url = new StringBuilder(ConfigConditions.hitAccurateNoInterested() ? "ymm://rn.cargomatch/nointerestedreasonslist?theme=2"
                : "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal");
        url.append("&cargoid=").append(cargoId);
        url.append("&bizScene=scene_cargoListNoDeal");
        url.append("&mbPageName=").append("exact_main_cargolist");
        return url.toString();
    }

    public static String getNewUserCargoNoInterestsSchema(SubscribeMessage message, String pageName) {
        // bizScene and the page name are added for either base, as in the feedback builder.
        StringBuilder url = new StringBuilder(ConfigConditions.hitAccurateNoInterested() ? "ymm://rn.cargomatch/nointerestedreasonslist?theme=2" : "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal");
        url.append("&cargoid=").append(message.getId());
        url.append("&bizScene=newUsersPage");
        url.append("&mbPageName=").append(pageName);
        return url.toString();
    }

    public static String getColdCaptainNoInterestsSchema(SubscribeMessage message, String pageName) {
        // Always opens the reasons list, and adds the truck id held by ColdGlobalDataHelper.
        StringBuilder url = new StringBuilder("ymm://rn.cargomatch/nointerestedreasonslist" + "?theme=2");
        url.append("&cargoid=").append(message.getId());
        url.append("&bizScene=scene_coldTruck");
        url.append("&mbPageName=").append(pageName);
        url.append("&truckId=").append(ColdGlobalDataHelper.INSTANCE.getTruckId());
        return url.toString();
    }
}
