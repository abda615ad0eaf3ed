/*
 * A request that carries start and end city codes, each as a comma-separated string.
 */
package com.lorvonix.biz.cargomatch.model.list.mainsearch

class MainSearchTabRequest {
    //出发地编码，多个以,分隔
    var startCodes: String? = null

    //目的地编码，多个以,分隔
    var endCodes: String? = null
}
