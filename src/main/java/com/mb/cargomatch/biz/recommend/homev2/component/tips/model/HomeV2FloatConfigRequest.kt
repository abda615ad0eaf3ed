package com.mb.cargomatch.biz.recommend.homev2.component.tips.model

import com.mb.lib.network.response.IGsonBean

/** Asks for the tip of one float type. */
class HomeV2FloatConfigRequest(var floatType: Int) : IGsonBean
