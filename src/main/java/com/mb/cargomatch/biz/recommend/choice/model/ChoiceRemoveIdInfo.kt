package com.mb.cargomatch.biz.recommend.choice.model

/** The cargo to leave out of the choice list, sent as JSON in the filter's extra data. */
class ChoiceRemoveIdInfo {
    var removeCargoId: Long = 0
}
