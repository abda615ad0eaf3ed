/*
 * Carries the card type to save.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

class IntelligenceSaveCardStyleRequest(cardType: Int) {

    /**
     * The 1 never survives construction, since init always overwrites it with the argument.
     */
    private var cardType: Int = 1

    init {
        this.cardType = cardType
    }

}
