/*
 * Holds whether an update was allowed and a toast message to show.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

class UpdateSearchSwitchItem {

    var allowUpdate: Boolean?=null
    //展示的toast
    var toast: String?=null

}
