package com.mb.cargomatch.biz.recommend.rss.model

import com.mb.lib.network.response.IGsonBean

/** The driver's last position and its district; all 0 when unknown. */
class RssLocation(
    var longitude: Number,
    var latitude: Number,
    var districtId: Number,
    var branchId: Number
) : IGsonBean
