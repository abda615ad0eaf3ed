package com.mb.cargomatch.biz.recommend.homev2.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2ExtraData

/**
 * The listen page's floors: header rows (navigation, level card, tips), the tab body and popups,
 * each read as list rows.
 */
class HomeV2FloorResp {
    var header: Floor? = null
    var body: Floor? = null
    var popup: Floor? = null
    var ext: HomeV2ExtraData? = null

    class Floor {
        var items: List<ListElement>? = null
    }
}
