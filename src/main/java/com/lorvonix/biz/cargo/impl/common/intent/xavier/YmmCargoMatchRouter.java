/*
 * Builds the cargo module's route table, where each path key maps to a SchemeParser, or to a
 * sub-router, that turns a URI into an Intent. The constructor first attaches
 * YmmCargoRedirectFilter and registers the common paths. It then registers either the driver set
 * or the consignor set, depending on the app user type. Both sets use the keys "cargoes",
 * "pushedcargoes" and "shortpushedcargoes", and only one set is registered per instance, so each
 * key resolves to one parser. Many of the inline parsers build an activity intent and then pass it
 * to DriverCargoIntentBuilder.replacePackage, so the component is looked up in the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.manbang.biz.router.habit.MBModularRouter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.intent.AddSubscribeRouteParser;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.intent.CarpoolParser;
import com.lorvonix.biz.cargo.impl.common.intent.ConsignorParser;
import com.lorvonix.biz.cargo.impl.common.intent.DriverSubscribeParser;
import com.lorvonix.biz.cargo.impl.common.intent.DynamicTestItemParser;
import com.lorvonix.biz.cargo.impl.common.intent.GoodRecommendCargoParser;
import com.lorvonix.biz.cargo.impl.common.intent.MarketParser;
import com.lorvonix.biz.cargo.impl.common.intent.NearbyCargoParser;
import com.lorvonix.biz.cargo.impl.common.intent.NewDispatchParser;
import com.lorvonix.biz.cargo.impl.common.intent.PriorityfindParser;
import com.lorvonix.biz.cargo.impl.common.intent.PushRecommendParser;
import com.lorvonix.biz.cargo.impl.common.intent.SecretCargoParser;
import com.lorvonix.biz.cargo.impl.common.intent.ShortDistanceScanParser;
import com.lorvonix.biz.cargo.impl.common.intent.SubscribeRouteParser;
import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoesParser;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.intent.AccuratePriorityMainParser;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.intent.AccuratePriorityParser;
import com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision.FreeCommissionPushListActivity;
import com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision.FreeCommissionRecommendListActivity;
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoesParser;
import com.lorvonix.biz.cargomatch.ui.list.TempActivity;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class YmmCargoMatchRouter extends MBModularRouter {

    public YmmCargoMatchRouter() {
        AppMethodBeat.i(224048);
        addFilter(new YmmCargoRedirectFilter());

        initCommon();

        // AppInfoService is used without a null check. Only user type 1 selects the driver table;
        // any other value gets the consignor table.
        AppInfoService appService = ApiManager.getImpl(AppInfoService.class);
        // 1 为司机端
        if (appService.getAppUserType() == 1) {
            initDriver();
        } else {
            initConsignor();
        }
        AppMethodBeat.o(224048);
    }

    //通用页面
    //——————————————————————————————————————————————————————————————————————
    private void initCommon() {
        AppMethodBeat.i(224049);
        // Everything in initCommon is registered for both user types, including the "driver" key.
        register("carpool", new CarpoolParser());
        register("subscribe", new SubscribeRouteParser());
        register("newaddsubscribe", new AddSubscribeRouteParser());
        register("consignor", new ConsignorParser());

        register("cargotest", new DynamicTestItemParser());

        register("driver", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224031);
                // The whole URI goes to driverDetail, so any query parameters reach the builder.
                Intent intent = CargoIntentAdapter.get().driverDetail(context, uri);
                AppMethodBeat.o(224031);
                return intent;
            }
        });

        register("temp", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224040);
                // The list-page parsers below pass the full URI into buildIntent so the activity
                // can read its parameters. Each result is then moved into the plugin package.
                Intent intent = TempActivity.buildIntent(context, uri);
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224040);
                return intent;
            }
        });

        register("grabcardcargolist", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224041);
                Intent intent = GrabCardCargoListActivity.Instance.buildIntent(context, uri);
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224041);
                return intent;
            }
        });

        // 免佣推荐列表页面
        register("commissionfreerec", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224042);
                Intent intent = FreeCommissionRecommendListActivity.Companion.buildIntent(context, uri);
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224042);
                return intent;
            }
        });

        // 免佣推送货源列表页面
        register("commissionfreepush", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224043);
                Intent intent = FreeCommissionPushListActivity.Companion.buildIntent(context, uri);
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224043);
                return intent;
            }
        });
        AppMethodBeat.o(224049);
    }


    //司机页面
    //——————————————————————————————————————————————————————————————————————
    private void initDriver() {
        AppMethodBeat.i(224050);
        // The driver "cargoes" key uses DriverCargoesParser. The consignor table puts
        // ConsignorCargoesParser under the same key.
        register("cargoes", new DriverCargoesParser());
        register("calllogs", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224044);
                // callLogs, changeFontSize and offerRecord ignore the URI; the intent depends only
                // on the context.
                Intent intent = DriverCargoIntentBuilder.get().callLogs(context);
                AppMethodBeat.o(224044);
                return intent;
            }
        });
        register("changefontsize", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224045);
                Intent intent = DriverCargoIntentBuilder.get().changeFontSize(context);
                AppMethodBeat.o(224045);
                return intent;
            }
        });
        register("offerrecord", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224046);
                Intent intent = DriverCargoIntentBuilder.get().offerRecord(context);
                AppMethodBeat.o(224046);
                return intent;
            }
        });
        register("pushedcargoes", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224047);
                // type is read through parseIntegerSafely. recommendScene is passed as given, so
                // it is null when the parameter is absent.
                int type = Numbers.parseIntegerSafely(uri.getQueryParameter("type"));
                Intent intent = BroadcastHistoryActivity.buildIntent(context, type, uri.getQueryParameter("recommendScene"));
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224047);
                return intent;
            }
        });
        // 短途精灵推送历史货源页面
        register("shortpushedcargoes", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224032);
                // 优先交给短途插件路由
                Intent intent = Router.route(context, Uri.parse("ymm://shortdistance/shortpushedcargoes"));
                // The older activity is used only when Router.route returns null. A non-null
                // plugin intent is returned as it is, without the package rewrite.
                if (intent != null) {
                    AppMethodBeat.o(224032);
                    return intent;
                }
                // 插件没有接收到，走老的流程
                int type = Numbers.parseIntegerSafely(uri.getQueryParameter("type"));
                // type is read only on this fallback path.
                intent = ShortDistanceBroadcastHistoryActivity.buildIntent(context, type);
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224032);
                return intent;
            }
        });
        register("secretcargo", new SecretCargoParser());
        register("entrust", new EntrustCargoParser());
        register("nearbycargo", new NearbyCargoParser());
        register("pushrecommend", new PushRecommendParser());
        register("subscribed", new DriverSubscribeParser());
        register("tabnewdispatch", new NewDispatchParser());


        // postingboard and firstaidcargoes are registered only when AppClientUtil.isHCBApp() is
        // true; otherwise those keys have no parser.
        if (AppClientUtil.isHCBApp()) {
            register("postingboard", new SchemeParser() {
                @Override
                public Intent parse(Context context, Uri uri) {
                    AppMethodBeat.i(224033);
                    Intent intent = DriverCargoIntentBuilder.get().hcbPostingBoard(context);
                    AppMethodBeat.o(224033);
                    return intent;
                }
            });
            register("firstaidcargoes", new SchemeParser() {
                @Override
                public Intent parse(Context context, Uri uri) {
                    AppMethodBeat.i(224034);
                    Intent intent = DriverCargoIntentBuilder.get().hcbHelpPovertyGoods(context);
                    AppMethodBeat.o(224034);
                    return intent;
                }
            });
        }
        //进入车型选择界面选择车型与车长
        register("trucktypeandlength", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224035);
                // truckTypeAndLength and selectEndAddress both receive the full URI; nicecommodity
                // below ignores it.
                Intent intent = DriverCargoIntentBuilder.get().truckTypeAndLength(context, uri);
                AppMethodBeat.o(224035);
                return intent;
            }
        });
        //选择目的地
        register("selectendaddress", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224036);
                Intent intent = DriverCargoIntentBuilder.get().selectEndAddress(context, uri);
                AppMethodBeat.o(224036);
                return intent;
            }
        });
        //优质货源推荐页
        register("nicecommodity", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224037);
                Intent intent = DriverCargoIntentBuilder.get().goodCargoRecommend(context);
                AppMethodBeat.o(224037);
                return intent;
            }
        });
        // 精准优先
        register("accurate-priority", new AccuratePriorityParser());
        register("accurate-priority-main", new AccuratePriorityMainParser());
        register("priorityfind", new PriorityfindParser());
        //优质货源接单推荐
        register("goodrecommend", new GoodRecommendCargoParser());
        //司机端工单体验
        register("ordertesting", new ShortDistanceScanParser());
        //市场活动
        register("marketinglist", new MarketParser());
        // Registered as a sub-router, not a parser. ShortAddressRouter.route answers with a
        // redirect URI rather than an intent.
        addSubRouter("shortexpand", new ShortAddressRouter());

        AppMethodBeat.o(224050);
    }


    //货主页面
    //——————————————————————————————————————————————————————————————————————
    private void initConsignor() {
        AppMethodBeat.i(224051);
        // The consignor table reuses three driver key names, each with its own handling.
        register("cargoes", new ConsignorCargoesParser());
        // Identical to the driver "pushedcargoes" entry: the same activity, arguments and package
        // rewrite.
        register("pushedcargoes", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224038);
                int type = Numbers.parseIntegerSafely(uri.getQueryParameter("type"));
                Intent intent = BroadcastHistoryActivity.buildIntent(context, type, uri.getQueryParameter("recommendScene"));
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(224038);
                return intent;
            }
        });
        // Unlike the driver entry, this goes straight to ShortDistanceBroadcastHistoryActivity. It
        // skips the short-distance route attempt and returns the intent as built, with no package
        // rewrite.
        register("shortpushedcargoes", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(224039);
                int type = Numbers.parseIntegerSafely(uri.getQueryParameter("type"));
                Intent intent = ShortDistanceBroadcastHistoryActivity.buildIntent(context, type);
                AppMethodBeat.o(224039);
                return intent;
            }
        });
        AppMethodBeat.o(224051);
    }


}
