/*
 * Mutable holder with one nullable scene name, left null unless set.
 */
package com.lorvonix.biz.cargomatch.model.subscribe

class AddSubscribeRecommendReq {
    var sceneName: String? = null //发送场景
}
