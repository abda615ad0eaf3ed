/*
 * Maps string keys to SchemeParser instances that turn a Uri into an Intent for the cargo-matching
 * screens. The constructor calls initCommon, which hands each key and parser to the inherited
 * register. Most inline parsers pass the URI to a screen's buildIntent and then to
 * DriverCargoIntentBuilder.replacePackage. "intelligence" instead builds a main-tab URI and
 * resolves it through Router. "speciallist" picks among twelve list screens by its "type"
 * parameter. Separate parser classes handle the line, report, backtrack, cold-captain and wander
 * keys.
 */
package com.lorvonix.biz_cargomatch.cargo.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.intent.xavier.YmmCargoMatchRouter;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceFindGoodsAndCollectionActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceListenHistoryActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRecommendUploadActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRouteAndLinesActivity;
import com.lorvonix.biz_cargomatch.biz.matchplaform.detailrecommend.DetailRecommendActivity;
import com.lorvonix.biz_cargomatch.biz.matchplaform.myattention.AttentionActivity;
import com.lorvonix.biz_cargomatch.biz.mock.MonitorWarningMocker;
import com.lorvonix.biz_cargomatch.biz.specialist.agriculture.NewAgricultureCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.attentioncargo.AttentionCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cashback.CashbackCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.CarCaptainPlanActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.ColdCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.directcustomer.DirectCustomerCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.industrycargo.IndustryCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.LtlShareGoodsActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.nearbycargo.NearbyCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.newcargorecommend.NewCargoRecommendListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.olddriver.OldDriverCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.ordercargo.OrderCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.share.ShareCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.wholegoods.WholeGoodsListActivity;
import com.lorvonix.biz_cargomatch.util.notification.NtfDispatchActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class NewCargoMatchRouter extends YmmCargoMatchRouter {

    public NewCargoMatchRouter() {
        AppMethodBeat.i(218732);
        initCommon();
        AppMethodBeat.o(218732);
    }

    /**
     * Registers twenty keys, each with a new parser instance. Each anonymous parser brackets its
     * work with AppMethodBeat.i and o under its own trace id.
     */
    private void initCommon() {
        AppMethodBeat.i(218733);
        register("recommendprjmain", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218719);
                Intent intent = DriverCargoIntentBuilder.replacePackage(IntelligenceActivity.buildIntent(context, uri));
                AppMethodBeat.o(218719);
                return intent;
            }
        });

        // Opens no screen directly; the whole query is forwarded to the main tab screen as JSON,
        // together with the target tab's index.
        register("intelligence", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218724);
                //通过插件名和FragmentTag来获取tab index
                String driverPhantomPlugin = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService";
                String intelligencePage = "intelligenceCargoFragment";
                // Comparing the target position with the tab now shown decides whether the source
                // page is recorded below.
                int tabIndex = ApiManager.getImpl(MaintabService.class).getMainTabPos(driverPhantomPlugin,intelligencePage);
                int currentMainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabCurrentPos();
                JSONObject jsonObject = new JSONObject();

                try {
                    // Every query name is copied into the JSON as a string. For a repeated name
                    // only the first value survives, because getQueryParameter returns the first
                    // one. If put throws, names already copied stay and the URI is still built.
                    Set<String> params = uri.getQueryParameterNames();
                    for (String param : params) {
                        jsonObject.put(param, uri.getQueryParameter(param));
                    }
                    //仅在切换tab时记录来源页
                    if (currentMainTabPos != tabIndex) {
                        // The key is lowercase "pagename", matched case-sensitively. A query
                        // spelled "pageName" is copied above but does not set tabChangedCausePage.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("pagename"))) {
                            jsonObject.put("tabChangedCausePage", uri.getQueryParameter("pagename"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Uri.Builder builder = new Uri.Builder().
                        scheme("ymm").
                        authority("main").
                        path("main").
                        appendQueryParameter("index", String.valueOf(tabIndex)).
                        appendQueryParameter("ext", jsonObject.toString());

                Uri mainTabUri = builder.build();
                // This intent is returned as Router gives it, without passing through
                // DriverCargoIntentBuilder.replacePackage.
                Intent intent = Router.route(context, mainTabUri);

                AppMethodBeat.o(218724);
                return intent;
            }
        });

        // 监听历史页
        register("intelligence-listen-push", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218725);
                Intent intent = DriverCargoIntentBuilder.get().replacePackage(IntelligenceListenHistoryActivity.Companion.buildIntent(context, uri));
                AppMethodBeat.o(218725);
                return intent;
            }
        });

        // 听货+收藏页
        register("intelligence-findgoods-and-collection", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218726);
                Intent intent = DriverCargoIntentBuilder.get().replacePackage(IntelligenceFindGoodsAndCollectionActivity.Companion.buildIntent(context, uri));
                AppMethodBeat.o(218726);
                return intent;
            }
        });

        // 路线与条线页
        register("intelligence-route—lines", new SchemeParser() {
            // The key registered above joins "route" and "lines" with an em dash character, not a
            // hyphen, so only a key containing that same character matches.
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218727);
                Intent intent = DriverCargoIntentBuilder.get().replacePackage(IntelligenceRouteAndLinesActivity.Companion.buildIntent(context, uri));
                AppMethodBeat.o(218727);
                return intent;
            }
        });

        // 货推荐意向上传
        register("intelligence-recommend-intent-upload", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218728);
                String ISCLIENT = "isClient";
                String DATA = "data";
                String TRIGGERTYPE = "triggerType";

                String isClient = uri.getQueryParameter(ISCLIENT);
                String data = uri.getQueryParameter(DATA);
                String triggerType = uri.getQueryParameter(TRIGGERTYPE);

                // The three query values are set as String extras after buildIntent has run, so
                // the returned intent carries them. A missing parameter is stored as a null extra.
                // replacePackage is applied last, to the intent that already holds them.
                Intent intent = IntelligenceRecommendUploadActivity.Companion.buildIntent(context, uri);
                intent.putExtra(ISCLIENT, isClient);
                intent.putExtra(DATA, data);
                intent.putExtra(TRIGGERTYPE, triggerType);

                Intent driverIntent = DriverCargoIntentBuilder.get().replacePackage(intent);
                AppMethodBeat.o(218728);
                return driverIntent;
            }
        });

        register("speciallist", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218729);
                // Rejects a missing or empty "type" before the switch, which would throw
                // NullPointerException on a null String. The trace is closed before each throw so
                // the i and o calls stay paired.
                if (TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    IllegalArgumentException e = new IllegalArgumentException("type should not be null..");
                    AppMethodBeat.o(218729);
                    throw e;
                }
                Intent intent;
                String type = uri.getQueryParameter("type");
                // Types "0" through "11" each select one list screen, and every one receives the
                // full URI. Matching is exact, so "01", " 1" or "12" reach default and throw.
                switch (type) {
                    case "0":
                        intent = WholeGoodsListActivity.buildIntent(context, uri);
                        break;
                    case "1":
                        intent = LtlShareGoodsActivity.buildIntent(context, uri);
                        break;
                    case "2":
                        intent = OrderCargoListActivity.buildIntent(context, uri);
                        break;
                    case "3":
                        intent = AttentionCargoListActivity.buildIntent(context, uri);
                        break;
                    case "4":
                        intent = CashbackCargoListActivity.buildIntent(context, uri);
                        break;
                    case "5":
                        intent = ColdCargoListActivity.buildIntent(context, uri);
                        break;
                    case "6":
                        intent = OldDriverCargoListActivity.buildIntent(context, uri);
                        break;
                    case "7":
                        intent = NearbyCargoListActivity.buildIntent(context, uri);
                        break;
                    case "8":
                        intent = IndustryCargoListActivity.Companion.buildIntent(context, uri);
                        break;
                    case "9":
                        intent = NewAgricultureCargoListActivity.Companion.buildIntent(context, uri);
                        break;
                    case "10":
                        intent = ShareCargoListActivity.Companion.buildIntent(context, uri);
                        break;
                    case "11":
                        intent = DirectCustomerCargoListActivity.Companion.buildIntent(context, uri);
                        break;
                    default:
                        IllegalArgumentException e = new IllegalArgumentException("type is wrong..");
                        AppMethodBeat.o(218729);
                        throw e;
                }
                // replacePackage is applied once after the switch, so every accepted type goes
                // through it.
                intent = DriverCargoIntentBuilder.replacePackage(intent);
                AppMethodBeat.o(218729);
                return intent;
            }
        });
        register("backhome", new BackTrackParser());
        register("linereport", new LineReportParser());
        // This parser ignores the URI; only the context reaches the builder.
        register("monitortestutil", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218730);
                Intent intent = DriverCargoIntentBuilder.replacePackage(MonitorWarningMocker.Companion.buildIntent(context));
                AppMethodBeat.o(218730);
                return intent;
            }
        });
        register("pushdispatch", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218731);
                Intent intent = DriverCargoIntentBuilder.replacePackage(NtfDispatchActivity.buildIntent(context, uri));
                AppMethodBeat.o(218731);
                return intent;
            }
        });

        register("similarrecommend", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218720);
                Intent intent = DriverCargoIntentBuilder.replacePackage(DetailRecommendActivity.buildIntent(context, uri));
                AppMethodBeat.o(218720);
                return intent;
            }
        });
        register("attention", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218721);
                Intent intent = AttentionActivity.buildIntent(context, uri);
                // Builds the screen intent first and then passes it through replacePackage, the
                // same order as the other two-step parsers here.
                intent = DriverCargoIntentBuilder.get().replacePackage(intent);
                AppMethodBeat.o(218721);
                return intent;
            }
        });
        register("coldtruckeditplan", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218722);
                Intent carCaptainPlan = CarCaptainPlanActivity.buildIntent(context, uri);
                carCaptainPlan = DriverCargoIntentBuilder.replacePackage(carCaptainPlan);
                AppMethodBeat.o(218722);
                return carCaptainPlan;
            }
        });
        register("coldcargocaptainlist", new ColdCaptainParser());
        register("roamsection", new WanderCarParser());
        register("newcargorecommend", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                AppMethodBeat.i(218723);
                Intent intent = DriverCargoIntentBuilder.replacePackage(NewCargoRecommendListActivity.buildIntent(context, uri));
                AppMethodBeat.o(218723);
                return intent;
            }
        });
        register("newlinelist", new NewLineParser());
        // Both line parsers return null rather than an intent when the URI's data, starts or ends
        // cannot be used, so resolving these keys can yield null.
        register("linelist", new LineParser());
        register("linenearbylist", new LineNearbyParser());
        AppMethodBeat.o(218733);
    }
}
