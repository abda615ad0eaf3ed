package com.mb.cargomatch.biz.recommend.recommendpage.event

import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData

// New cargoes for the intelligence tab: its red dot and the tab to open.
class IntelligenceDrainageForIntelligenceEvent(@JvmField var mData: IntelligenceDrainageData?)
