package com.mb.cargomatch.biz.recommend.homev2.model

import com.mb.cargomatch.biz.recommend.common.model.incoming.Extra

/**
 * Request of the listen page's floors. action tells why it is asked: 1 on entry, 3 when the tab
 * becomes visible again, 4 after the listening switch changed.
 */
class HomeV2FloorReq(var action: Int) {
    var extra: Extra? = Extra()
}
