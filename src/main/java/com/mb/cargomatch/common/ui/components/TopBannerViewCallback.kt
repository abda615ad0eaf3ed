package com.mb.cargomatch.common.ui.components

import com.mb.cargomatch.common.list.list.model.TopBannerV2

/**
 * 顶部横幅处理完后告诉页面本次的横幅，null 表示没有横幅
 */
interface TopBannerViewCallback {
    fun onDealTobBanner(topBannerV2: TopBannerV2?)
}
