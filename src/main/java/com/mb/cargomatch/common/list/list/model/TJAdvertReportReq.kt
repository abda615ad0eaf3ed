package com.mb.cargomatch.common.list.list.model

// Reports what the user did with an advert card: 1 shown, 2 closed.
class TJAdvertReportReq(var advertType: String?, var handleType: Int)
