/*
 * Opens the route named in the response data. The data is parsed into a SchemaModel through its
 * string form, and when a schema string is present, XRouter resolves and starts it.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.model.list.SchemaModel
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.xavier.XRouter

class SchemaStrategy : InterruptStrategy {
    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240725)
        val schemaModel: SchemaModel? = model?.data?.takeIf {
            it != null
        }?.run {
            JsonUtils.fromJson<SchemaModel>(toString(), SchemaModel::class.java)
        }
        // With no model or no schema, nothing opens. The callback is never called on either path.
        schemaModel?.schema?.let {
            XRouter.resolve(context, it).start(context)
        }
        AppMethodBeat.o(240725)
    }
}
