/*
 * Places, ids, group and lclType must be given at construction, while truck filters default to -1
 * and scene type to null.
 */
package com.lorvonix.biz.cargomatch.model.subscribe

data class SubscribeUpdateRequest(
        var starts: String,
        var ends: String,
        var truckLengths: String? = "-1",
        var truckTypes: String? = "-1",
        var searchIds: String,
        var groupId: String,
        var lclType: Int,
        var sceneType: String? = null
)
