package com.mb.cargomatch.biz.recommend.rss.network

import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.lorvonix.lib.network.core.CommonConfig

/** The page's calls read standard cargo rows, so they share the standard search's config. */
object RssServiceCreator {
    val cargoConfig: CommonConfig by lazy { CommonListHelper.getStandardCargoConfig() }
}
