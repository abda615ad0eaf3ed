package com.lorvonix.biz.cargomatch.model.list

import com.google.gson.JsonElement

/**
 * The direct-order interception of the cargo card check: the dialog's data and its scene.
 */
class OrderDirectModel {
    var data: JsonElement? = null

    var sceneType: Int? = null
}
