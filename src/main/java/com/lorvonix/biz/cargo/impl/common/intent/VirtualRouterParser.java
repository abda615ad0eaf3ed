/*
 * Turns a virtual-call scheme URI into an intent for VirtualRouteActivity, and also offers a
 * static helper that builds such a URI and routes it. getRoute writes biztype, bizid, calledid,
 * frompage and suggest-cargo into a query string and passes it to Router.route. parse reads those
 * keys, plus traceFrom, clientSceneCode and playRuleCode, into instance fields. It then builds the
 * activity intent and moves its component into the plugin package. Each parse overwrites the
 * fields, so one instance only holds the values of the last URI it read.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRouteActivity;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class VirtualRouterParser implements SchemeParser {
    String bizType;
    String calledId;
    String bizId;
    String fromPage;
    String traceFrom;
    String clientSceneCode;
    String playRuleCode;

    boolean shouldShowSuggestCargo = false;

    /**
     * bizId and calledId are written as decimal text. For example, bizId 12, calledId 34 and
     * shouldShow true give "...&bizid=12&calledid=34&...&suggest-cargo=true". traceFrom,
     * clientSceneCode and playRuleCode are not written here, so a parse of this URI gets null for
     * them.
     */
    public static Intent getRoute(Context context, long bizId, String fromPage, long calledId, boolean shouldShow, String bizType) {
        AppMethodBeat.i(224016);
        String scheme = "ymm://pretransaction/manhattanvirtualcall?biztype=" + bizType + "&bizid=" + bizId + "&calledid=" + calledId
                + "&frompage=" + fromPage + "&suggest-cargo=" + shouldShow;
        Intent intent = Router.route(context, Uri.parse(scheme));
        AppMethodBeat.o(224016);
        return intent;
    }

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(224017);
        bizType = uri.getQueryParameter("biztype");
        calledId = uri.getQueryParameter("calledid");
        bizId = uri.getQueryParameter("bizid");
        fromPage = uri.getQueryParameter("frompage");

        traceFrom = uri.getQueryParameter("traceFrom");
        clientSceneCode = uri.getQueryParameter("clientSceneCode");
        playRuleCode = uri.getQueryParameter("playRuleCode");
        // If the parameter is absent, the flag keeps its earlier value, which is false on a new
        // instance. Any value other than "true" (in any case) parses to false.
        if (uri.getQueryParameter("suggest-cargo") != null)
            shouldShowSuggestCargo = Boolean.parseBoolean(uri.getQueryParameter("suggest-cargo"));

        Intent intent = VirtualRouteActivity.buildIntent(context, bizType, bizId, calledId, fromPage, traceFrom,
                clientSceneCode, playRuleCode, shouldShowSuggestCargo);
        intent = replacePackage(intent);
        AppMethodBeat.o(224017);
        return intent;
    }

    /**
     * Keeps the component's class name but swaps its package for PluginUtil.getPackageName(). An
     * intent with no explicit component is returned unchanged.
     */
    private static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(224018);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(224018);
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        AppMethodBeat.o(224018);
        return intent;
    }
}
