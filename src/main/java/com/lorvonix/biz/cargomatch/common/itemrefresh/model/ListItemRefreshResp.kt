/*
 * Response body of a list item refresh, holding the refreshed list elements.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

class ListItemRefreshResp {

    var cargoList: List<ListElement>? = null
}
