package com.mb.cargomatch.common.list.list.model

import com.google.gson.JsonObject
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField
import com.mb.cargomatch.common.model.model.ExposureCargoListItems

/**
 * Body of the standard cargo search: the business party that asks, the page, the user's location
 * and, when a filter is set, one block per filter group. A null block is left out of the JSON.
 */
class MBStandardRequest(
    var businessParty: String?,
    var pageRequestDTO: PageRequestDTO?,
    var locationRequestDTO: LocationRequestDTO?
) {
    var routeRequestDTO: RouteRequestDTO? = null
    var cargoRequestDTO: CargoRequestDTO? = null
    var truckRequestDTO: TruckRequestDTO? = null
    var userRequestDTO: UserRequestDTO? = null
    var commonExtentedRequestDTO: CommonExtentedRequestDTO? = null
    var bizExtentedFieldMap: Map<String, String>? = null

    class PageRequestDTO(
        var offset: Number?,
        var totalCount: Number?,
        var count: Number?,
        var orderMethod: String?
    )

    class LocationRequestDTO(
        var userLatitude: String? = null,
        var userLongitude: String? = null,
        var locationCityCode: Int? = null,
        var nearRange: Number? = null
    ) {
        var locationDistrictId: Int? = null
    }

    class RouteRequestDTO(
        var startList: List<Int>?,
        var endList: List<Int>?
    )

    class CargoRequestDTO(
        var cargoIds: List<Long>?,
        var weightList: List<String>?,
        var volumeList: List<String>?,
        var typeList: List<String>?,
        var isAnyTimeList: List<String>?,
        var loadTimeList: List<String>?,
        var ownerTags: List<String>?,
        var shipperId: String?,
        var selectLabel: List<String>?,
        var telBargainMode: List<String>?,
        var needReturnDeposit: List<String>?,
        var vehicleKm: List<String>?
    )

    class TruckRequestDTO(
        var truckLengthList: List<String>?,
        var truckTypeList: List<Int>?,
        var useCarTypeList: List<String>?
    )

    class UserRequestDTO(
        var manualRemoveCargoIds: List<Long>?
    )

    // Extra fields that ride along with every page: the server's paging token and what the
    // client already showed.
    class CommonExtentedRequestDTO(
        var serverInfo: String?
    ) {
        var businessGray: List<String>? = null
        var exposureCargos: Set<Long>? = null
        var exposureCargoList: List<ExposureCargoListItems.ExposureCargoListItem>? = null
        var screenItemCodes: List<Number>? = null
        var commonExtendMap: CommonExtendMap? = null
        var devicemlField: DeviceMLRequestField? = null
        var refreshType: String? = null
    }

    class CommonExtendMap {
        var incomingSource: InComingSource? = null
        var crossSource: CrossSource? = null
    }

    // Where the user came from, sent with one request only.
    class InComingSource {
        var source: String? = null
        var incomingParam: Any? = null
    }

    class CrossSource {
        var crossParam: JsonObject? = null
    }
}
