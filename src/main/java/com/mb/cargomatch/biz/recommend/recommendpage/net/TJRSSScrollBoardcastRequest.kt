package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.lib.network.response.IGsonBean

/** Asks for the broadcast state; tjFlag is true when asked from the listen (recommend) page. */
class TJRSSScrollBoardcastRequest(var tjFlag: Boolean) : IGsonBean
