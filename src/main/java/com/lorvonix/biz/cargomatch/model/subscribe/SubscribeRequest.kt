/*
 * Mutable request where truck filters and lclType default to -1, while places and scene type start
 * null.
 */
package com.lorvonix.biz.cargomatch.model.subscribe

class SubscribeRequest {
        var starts: String? = null
        var ends: String? = null
        var truckLengths: String? = "-1"
        var truckTypes: String? = "-1"
        var lclType: Int? = -1
        var sceneType: String? = null
}
