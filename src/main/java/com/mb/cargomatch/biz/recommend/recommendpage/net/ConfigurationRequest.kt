package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.lib.network.response.IGsonBean

/** The configuration call takes no input. */
class ConfigurationRequest : IGsonBean
