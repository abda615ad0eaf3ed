package com.mb.cargomatch.biz.search.subscribe.impl.bean

/**
 * desc   : 关闭跨域筛选的请求参数
 */
data class CloseCrossFilterReq(var type: Int)
