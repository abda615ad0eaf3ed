/*
 * A response that extends BizObjResponse<Any?> and adds a nullable tabList and a nullable
 * defautTab string.
 */
package com.lorvonix.biz.cargomatch.model.list.mainsearch

import com.mb.lib.network.response.BizObjResponse

class MainSearchTabResponse : BizObjResponse<Any?>() {
    var tabList: List<String>? = null

    var defautTab: String? = null
}
