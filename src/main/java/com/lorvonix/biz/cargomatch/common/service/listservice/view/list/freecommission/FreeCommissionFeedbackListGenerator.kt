/*
 * Builds the list for the commission feedback scene by reusing the parent generator's RecyclerView
 * and adding bottom padding, and passes "content" to the parent generator.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list.freecommission

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.ListGeneratorFactory

class FreeCommissionFeedbackListGenerator : ListGeneratorFactory.GeneralListGenerator("content") {

    override fun getList(context: Context, pageName: String): RecyclerView {
        val recyclerView = super.getList(context, pageName)
        // Only the bottom gets 10dp, and any top, left or right padding the parent set is reset to
        // 0.
        recyclerView.setPadding(0, 0, 0, ConvertUtil.dp2px(context, 10f))
        return recyclerView
    }

    override fun getScene(): String {
        return "commissionHighFeedbackList"
    }
}
