/*
 * Two-level option tree where each first-level entry has an int key, nullable name, selected flag
 * and a nullable list of nested second-level entries shaped the same way.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.model

class LoadingTimeFirstLevel {
    var firstLevelKey = 0

    var firstLevelName: String? = null

    var firstLevelSelectedFlag = false

    var backTrackingLoadingTimeSecondLevel: List<BackTrackingLoadingTimeSecondLevel>? = null

    class BackTrackingLoadingTimeSecondLevel {
        var secondLevelKey = 0

        var secondLevelName: String? = null

        var secondLevelSelectedFlag = false
    }
}
