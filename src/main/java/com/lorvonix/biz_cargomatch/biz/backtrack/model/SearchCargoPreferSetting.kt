/*
 * Flat option record holding an int code, a nullable name, a selected flag and four nullable
 * strings for float layer text, picture, notes and annotation.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.model

class SearchCargoPreferSetting {
    var searchCargoPreferSettingCode = 0

    var searchCargoPreferSettingCodeName: String? = null

    var searchCargoPreferSettingSelectedFlag = false

    var searchCargoPreferFloatLayerText: String? = null

    var searchCargoPreferFloatLayerPicture: String? = null

    var searchCargoPreferFloatLayerNotes: String? = null

    var searchCargoPreferAnnotationText: String? = null
}
