/*
 * Turns a market scheme URI into an Intent by reading the JSON in its "params" query parameter.
 * When that JSON is absent or lacks any required filter list, it routes to the posting board
 * instead. Otherwise it opens MarketListActivity with the raw JSON string rather than the parsed
 * object, and that activity parses it again.
 */
package com.lorvonix.biz.cargo.impl.common.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.biz.market.MarketListActivity
import com.lorvonix.biz.cargomatch.biz.market.MarketParams
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.scheme.SchemeParser

class MarketParser : SchemeParser {
    companion object {
        private const val params = "params"
    }

    override fun parse(context: Context, uri: Uri): Intent {
        AppMethodBeat.i(238705)
        val paramsJson =
            uri.getQueryParameter(MarketParser.params)
                ?.toString()
        val params = JsonUtils.fromRequest(paramsJson, MarketParams::class.java)
        // Falls back when parsing gives null or when any of the start region codes, end region
        // codes or selected cargo types is empty. All three lists must be non-empty to reach the
        // market list.
        val empty = if (params == null) {
            true
        } else if (CollectionUtil.isEmpty(params.startRegionCodesStr)) {
            true
        } else if (CollectionUtil.isEmpty(params.endRegionCodesStr)) {
            true
        } else {
            CollectionUtil.isEmpty(params.selectedCargoTypeArr)
        }
        if (empty) {
            val cargoHome = Uri.parse("ymm://cargomatch/postingboard")
            val intent = Router.route(context, cargoHome)
            AppMethodBeat.o(238705)
            return intent
        }

        // The intent built for MarketListActivity has its package replaced by
        // DriverCargoIntentBuilder before it is returned.
        val marketIntent = MarketListActivity.buildIntent(context, paramsJson)
        val realIntent = DriverCargoIntentBuilder.replacePackage(marketIntent)
        AppMethodBeat.o(238705)
        return realIntent
    }
}
