/*
 * Resolves a nearby-cargo link into an Intent by trying three targets in order and stopping at the
 * first that applies. It first asks the Router for the short-distance nearby cargo page. If that
 * gives nothing and the link carries a non-empty ext value, it builds a main-tab link aimed at the
 * nearby cargo tab. Otherwise it falls back to CargoIntentAdapter.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.util.JsonUtils;

public class NearbyCargoParser implements SchemeParser{


    public static final String KEY_EXT = "ext";

    @Override
    public Intent parse(Context context, Uri originUri) {
        // A non-null result here is returned at once, so the ext parameter is ignored whenever
        // this route resolves.
        Intent intent = Router.route(context, Uri.parse("ymm://shortdistance/nearbycargo"));
        if(null != intent){
            return intent;
        }
        String ext = originUri.getQueryParameter(KEY_EXT);
        if(!TextUtils.isEmpty(ext)) {
            MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
            // The tab position comes from MaintabService for the given plugin service and fragment
            // names and is sent as the index query value.
            int index = maintabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
            TabMainRouteBean tabMainRouteBean = new TabMainRouteBean();
            tabMainRouteBean.fromPage = "ordertesting";
            // The outgoing ext value is the JSON form of the bean with fromPage set, not the ext
            // that came in; the incoming one only selects this branch.
            return Router.route(context, new Uri.Builder()
                    .scheme("ymm")
                    .authority("main")
                    .path("main")
                    .appendQueryParameter("index", String.valueOf(index))
                    .appendQueryParameter(KEY_EXT, JsonUtils.toJson(tabMainRouteBean))
                    .build());
        }
        return CargoIntentAdapter.get().nearbyCargo(context);
    }
}
