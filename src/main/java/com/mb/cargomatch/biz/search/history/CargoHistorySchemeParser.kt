/*
 * Turns a cargo-history deep link into an Intent for the history screen, first rewriting two
 * optional query parameters into the JSON forms that screen reads. parse appends the converted
 * parameters to the URI and hands the result to offerRecord, which builds and routes the Intent.
 */
package com.mb.cargomatch.biz.search.history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.lorvonix.biz.cargomatch.common.driver.history.MyHistoryActivity
import com.mb.cargomatch.common.base.router.CMRouterHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore
import com.lorvonix.lib.scheme.SchemeParser

class CargoHistorySchemeParser : SchemeParser {
    override fun parse(context: Context, uri: Uri): Intent {
        // Rebinding the parameter lets the rebuilt URI replace it; the original query keys stay,
        // since new values are only appended.
        var uri=uri
        var needTopCargoId=uri.getQueryParameter("needtopcargoid")
        var screenItemCode=   uri.getQueryParameter("screenItemCode")
        if(needTopCargoId!=null||screenItemCode!=null) {
            var edit=   uri.buildUpon()
            if(needTopCargoId!=null) {
                // A non-numeric id is dropped silently; e.g. needtopcargoid=123 appends
                // incomingParam as the JSON of an IncomingParam whose needtopcargoids is [123].
                var longValue = needTopCargoId.toLongOrNull()
                if (longValue != null) {
                    var params = CargoHistoryFragment.IncomingParam()
                    params.needtopcargoids = listOf(longValue)
                    edit.appendQueryParameter("incomingParam", JsonUtils.toJson(params))
                }
            }
            if(screenItemCode!=null) {
                // As with the cargo id, a non-integer code adds nothing, while a valid one is sent
                // as a one-element JSON list.
                var v=screenItemCode.toIntOrNull()
                if (v!=null){
                    edit.appendQueryParameter("screenItemCodes",JsonUtils.toJson(listOf(v)))
                }
            }
            uri=edit.build()
        }

        return offerRecord(context,uri)
    }


    fun offerRecord(context: Context , uri: Uri) :Intent{
        val intent = MyHistoryActivity.buildQuoteLogsIntent(context).setData(uri)
            .putExtra("extra_refer", PageStore.referOfferRecord() as Parcelable)
        return CMRouterHelper.replacePackage(intent)

    }
}
