/*
 * Carries two string lists, each starting empty but still allowed to be null.
 */
package com.lorvonix.biz.cargomatch.model.subscribe

class AddSubscribeRecommendResp {
    var recommendedLoadingPlace : MutableList<String>? = ArrayList()
    var recommendedUnloadingPlace : MutableList<String>? = ArrayList()
}
