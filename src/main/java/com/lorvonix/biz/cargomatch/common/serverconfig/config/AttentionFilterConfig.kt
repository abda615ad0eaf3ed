/*
 * Config subclass with optional start and end city codes and a default-filter flag.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config

class AttentionFilterConfig : Config() {

    var startCityCode: Int? = null
    var endCityCode: Int? = null

    var isDefaultFilterOpen: Boolean = false
}
