package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel

/** Lets the list hand its route tabs to the page's tab views. */
interface RouteLineTabViewItemSetDataInterface {
    fun setViewModel(viewModel: IntelligenceViewModel?)

    fun setData(data: IntelligenceViewModel.TableListDataItem?)
}
