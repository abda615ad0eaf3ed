package com.mb.cargomatch.biz.recommend.recommendpage.event

import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData

// A cargo to announce on the broadcast bar of the recommend list.
class TJRSSScrollBroadcastEvent(@JvmField val mData: IntelligenceDrainageData.BroadcastInfo?)
