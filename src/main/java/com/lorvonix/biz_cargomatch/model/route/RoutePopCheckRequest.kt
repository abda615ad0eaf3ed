/*
 * Payload pairing a scene name with a list of nullable start/end route pairs.
 */
package com.lorvonix.biz_cargomatch.model.route

class RoutePopCheckRequest {

    var sceneName: String? = null

    var routes: List<SimpleRoute>? = null

    data class SimpleRoute(
        var start: String?,
        var end: String?
    )

}
