/*
 * Turns a cargo-publish scheme URI into the Intent that opens the publish page. parse copies the
 * URI's query parameters into a Bundle, with numbers falling back to defaults. It then starts the
 * silent map plugin load and picks a React Native entrance URL from the origin parameter. If the
 * Router resolves that URL, the Bundle is attached under the single key extras with timing fields
 * added. Otherwise the same Bundle goes to ConsignorCargoIntentBuilder for the native page.
 */
package com.lorvonix.biz.cargo.impl.consignor.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration.PageFrom;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class PostParser implements SchemeParser {

    public static final String TAG = PostParser.class.getSimpleName();

    /**
     * Values of the origin query parameter that select a non-default entrance URL in parse;
     * matching is exact and case-sensitive.
     */
    private static final String FLAG_ORIGIN_SHORT_DISTANCE_CARGO = "shortdistance";
    private static final String FLAG_ORIGIN_PROJECT_CARGO = "projectcargo";
    private static final String FLAG_ORIGIN_CARGO_PUBLISH = "cargopublish";

    private static final String FLAG_ORIGIN_LTL_SHARE_TRUCK = "ltlsharetruck";

    /**
     * 零担精简版
     */
    private static final String FLAG_ORIGIN_LTL_LINE = "ltlline";

    /**
     * 零担 专线 发批专线
     */
    private static final String FLAG_ORIGIN_LTL_LINE_BATCH = "ltllinebatch";

    /**
     * Entrance URLs handed to Router.route, each with theme=2; the cargopublish URL is also used
     * when origin is missing or unrecognised.
     */
    private static final String RN_PUBLISH_URL_FOR_SHORT_DISTANCE_CARGO =
            "ymm://rn.sdcargo/publishentrance?theme=2";
    private static final String RN_PUBLISH_URL_FOR_PROJECT_CARGO =
            "ymm://rn.projectcargo/publishentrance?theme=2";
    private static final String RN_PUBLISH_URL_FOR_CARGO_PUBLISH = "ymm://rn.cargopublish/publishentrance?theme=2";
    private static final String RN_PUBLISH_URL_FOR_LTL_SHARE_TRUCK = "ymm://rn.ltlsharetruck/publishentrance?theme=2";

    private static final String RN_PUBLISH_URL_FOR_LTL_LINE = "ymm://rn.ltlline/publishentrance?theme=2";
    private static final String RN_PUBLISH_URL = "ymm://rn.ymmcargo/publishentrance?theme=2";


    /**
     * 高德插件包名
     */
    private static final String HCB_AMAP_PLUGIN_PACKAGE = "com.solnorix.phantom.plugin.amap";

    private static final int DEFAULT_FROM_PUBLISH = 0;

    private static final int DEFAULT_CITY = 0;

    private static final String KEY_SKIP_CHECK = "skipCheck";

    /**
     * 发货来源默认值
     */
    private static final int DEFAULT_DELIVERY_SOURCE_PAGE = 0;

    /**
     * 安心送。非安心送默认为-1
     */
    private static final int DEFAULT_SECURITYTRAN = -1;

    /**
     * Shared default for startId, endId and ymmCargoId when the parameter is absent or unparsable.
     */
    private static final int DEFAULT_ID = 0;

    @Override
    public Intent parse(Context context, Uri uri) {
        // The tracking is started before any parsing; the event id read from TrackUtil further
        // down is put into the RN extras.
        TrackUtil.cargoPublishTrackStart();
        String origin = uri.getQueryParameter("origin");
        YmmLogger.monitorLog().info().model("post_parser").scenario("parse").param("origin", origin).enqueue();
        Bundle extras = new Bundle();
        // Missing or malformed numbers never throw here: parseLong and parseInt return the given
        // default, so cargoId=abc yields 0.
        long cargoId = parseLong(uri.getQueryParameter("cargoId"), 0);
        extras.putLong("cargoId", cargoId);
        extras.putInt("from", parseInt(uri.getQueryParameter("from"), DEFAULT_FROM_PUBLISH));
        // The older lowercase deliversourcepage key is only a fallback. With
        // deliverySourcePage=5&deliversourcepage=3 the bundle gets 5, with only
        // deliversourcepage=3 it gets 3, and with neither it gets 0.
        int oldDeliverySourcePage = parseInt(uri.getQueryParameter("deliversourcepage"), DEFAULT_DELIVERY_SOURCE_PAGE);
        extras.putInt("deliverySourcePage", parseInt(uri.getQueryParameter("deliverySourcePage"), oldDeliverySourcePage));
        extras.putInt("subDeliverySourcePage", parseInt(uri.getQueryParameter("subDeliverySourcePage"), 0));
        // securityTran defaults to -1 rather than 0 when absent.
        extras.putInt("securityTran", parseInt(uri.getQueryParameter("securityTran"), DEFAULT_SECURITYTRAN));
        extras.putInt("startId", parseInt(uri.getQueryParameter("startId"), DEFAULT_ID));
        extras.putInt("endId", parseInt(uri.getQueryParameter("endId"), DEFAULT_ID));
        extras.putLong("ymmCargoId", parseLong(uri.getQueryParameter("ymmCargoId"), DEFAULT_ID));
        extras.putString("origin", uri.getQueryParameter("origin"));
        extras.putString("token", uri.getQueryParameter("token"));
        extras.putString("resendModalTraceId", uri.getQueryParameter("resendModalTraceId"));
        // The value is split on commas, so "a,b" becomes {"a","b"}; an absent or empty value
        // stores a null array.
        String skip = uri.getQueryParameter("skipList");
        String[] skipList = null;
        if (!TextUtils.isEmpty(skip)) {
            skipList = skip.split(",");
        }
        extras.putStringArray("skipList", skipList);
        extras.putString("textCargoTraceId", uri.getQueryParameter("textCargoTraceId"));
        extras.putString("traceId", uri.getQueryParameter("traceId"));
        extras.putString("source", uri.getQueryParameter("source"));
        Ymmlog.d("PostParser parse===>", "isRNPublishEntranceSwitch ===> ");
        // Starts the map plugin load asynchronously; parse does not wait for it.
        loadAMapPlugin();
        // Routing default: a null or unknown origin keeps this URL, because each comparison calls
        // equals on the constant rather than on origin.
        String url = RN_PUBLISH_URL_FOR_CARGO_PUBLISH;
        if (FLAG_ORIGIN_PROJECT_CARGO.equals(origin)) {
            url = RN_PUBLISH_URL_FOR_PROJECT_CARGO;
        } else if (FLAG_ORIGIN_SHORT_DISTANCE_CARGO.equals(origin)) {
            url = RN_PUBLISH_URL_FOR_SHORT_DISTANCE_CARGO;
        } else if (FLAG_ORIGIN_CARGO_PUBLISH.equals(origin)) {
            url = RN_PUBLISH_URL_FOR_CARGO_PUBLISH;
        } else if (FLAG_ORIGIN_LTL_SHARE_TRUCK.equals(origin)) {
            url = RN_PUBLISH_URL_FOR_LTL_SHARE_TRUCK;
        } else if (FLAG_ORIGIN_LTL_LINE.equals(origin) || FLAG_ORIGIN_LTL_LINE_BATCH.equals(origin)) {
            url = RN_PUBLISH_URL_FOR_LTL_LINE;
        }
        Ymmlog.d("PostParser parse===>", "Rn ===>" + url);
        // A null result means the Router could not resolve the RN URL, which sends control to the
        // native builder below.
        Intent intent = Router.route(context, Uri.parse(url));
        if (intent != null) {
            // Putting a String under skipList replaces the array stored earlier. The RN page
            // therefore receives the raw comma-separated text, while the native fallback receives
            // the split array.
            extras.putString("skipList", skip);
            // These three timing fields are added only on the RN path.
            extras.putString("nativeStartTime", "" + System.currentTimeMillis());
            extras.putString("timeCostEventId", TrackUtil.cargoPublishTrackEventId());
            // The whole Bundle travels as one nested extra named extras rather than as separate
            // intent extras.
            intent.putExtra("extras", extras);
            int from = parseInt(uri.getQueryParameter("from"), DEFAULT_FROM_PUBLISH);
            boolean isCreatFromPublish = from == PageFrom.BLACKBOARD_EDIT.code ||
                    from == PageFrom.CARGO_DETAIL_EDIT.code;
            return intent;
        } else {
            // The native fallback gets the same Bundle directly, without the timing fields.
            return ConsignorCargoIntentBuilder.get().post(context, extras);
        }
    }

    /**
     * Returns defValue for null, non-numeric or out-of-range input, since Long.parseLong reports
     * each of these with NumberFormatException.
     */
    private static long parseLong(String string, long defValue) {
        long value;
        try {
            value = Long.parseLong(string);
        } catch (NumberFormatException e) {
            value = defValue;
        }
        return value;
    }

    /**
     * Same contract for int: a value such as 3000000000 does not fit in an int, so the method
     * returns defValue.
     */
    private static int parseInt(String string, int defValue) {
        int value;
        try {
            value = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            value = defValue;
        }
        return value;
    }

    /**
     * 静默加载高德插件
     */
    private void loadAMapPlugin() {
        // Loads only when the plugin is not yet loaded; the empty listener means success or
        // failure of the load has no effect here.
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        if (!pluginController.hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
            pluginController.loadPluginAsync(HCB_AMAP_PLUGIN_PACKAGE, new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String packageName) {
                }

                @Override
                public void onLoadFail(String packageName, String errMsg) {
                }
            });
        }
    }
}
