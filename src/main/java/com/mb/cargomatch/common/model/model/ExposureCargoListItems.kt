package com.mb.cargomatch.common.model.model

// Cargoes the user saw on a list, with the times each was shown.
class ExposureCargoListItems {
    class ExposureCargoListItem(var cargoId: Long, var exposureTimeList: List<Long>)
}
