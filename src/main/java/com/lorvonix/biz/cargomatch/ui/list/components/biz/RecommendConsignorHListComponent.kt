/*
 * Wraps the recommended-follow view supplied by an IRecommendAttentionService implementation
 * looked up through ApiManager. Construction fetches the service and then builds the view. When no
 * implementation is found, a blank View stands in and bindDataToRender does nothing. Data is
 * pushed in through bindDataToRender rather than loaded in requestDataToRender.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.biz

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.model.list.CargoAttentionConsignor
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent
import com.lorvonix.biz.verify.IRecommendAttentionService
import com.lorvonix.lib.componentcore.ApiManager

/**
 * 关注页，推荐关注
 */
class RecommendConsignorHListComponent(context: Context, parent: ViewGroup) : IComponent {
    private var mContentView: View? = null
    private var recommendService: IRecommendAttentionService? = null

    init {
        AppMethodBeat.i(240516)
        recommendService = ApiManager.getImpl(IRecommendAttentionService::class.java)
        initView(context, null)
        AppMethodBeat.o(240516)
    }

    override fun initView(context: Context, param: ComponentInputParam?) {
        AppMethodBeat.i(240513)
        // Inside run, the single-argument getView and initView calls resolve to the service, not
        // to this component. The early return skips the blank-view fallback.
        recommendService?.run {
            mContentView = getView(context)
            initView(context)
            AppMethodBeat.o(240513)
            return
        }
        mContentView = View(context)
        AppMethodBeat.o(240513)
    }

    /**
     * Loads nothing here; the content only changes when bindDataToRender is called.
     */
    override fun requestDataToRender(context: Context) {
        AppMethodBeat.i(240514)

        AppMethodBeat.o(240514)
    }

    override fun getView(): View? {
        return mContentView
    }


    /**
     * Forwards only the recommendAttentionListData part of the model to the service.
     */
    fun bindDataToRender(data: CargoAttentionConsignor) {
        AppMethodBeat.i(240515)
        recommendService?.bindData(data.recommendAttentionListData)
        AppMethodBeat.o(240515)
    }

    override fun onPageStatusChanged(status: Int) {
    }
}
