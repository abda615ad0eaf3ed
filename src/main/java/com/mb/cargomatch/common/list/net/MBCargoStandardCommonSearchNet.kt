/*
 * Builds a paged cargo search request, sends it through the module network service, and keeps the
 * paging cursor between calls. doRequest clears the cursor on refresh, then buildStandardRequest
 * fills page, location, route, cargo, truck and user parts from the selected filters, leaving out
 * each part whose inputs are all empty. The success callback stores the offset, total count and
 * server info from the response, and the next buildStandardRequest sends them back, so a follow-up
 * page depends on the previous response having arrived. Subclasses can override
 * getBizExtentedFieldMap and useSpecialSource to add fields or replace the business party.
 */
package com.mb.cargomatch.common.list.net

import android.content.Context
import android.text.TextUtils

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager

open class MBCargoStandardCommonSearchNet(pageName: String, context: Context) :
    MBCargoStandardSearchNet(pageName, context) {

    /**
     * Paging state shared by doRequest and buildStandardRequest: written from one response, read
     * into the next request, and reset together on refresh.
     */
    var mOffSet: Number = 0
    /**
     * Sent as the third field of the page DTO; nothing in this class changes it.
     */
    var mCount: Number = 20
    var mTotalCount: Number = 0
    /**
     * Value taken from the last response and sent back unchanged; while it is null no extended
     * request DTO is attached.
     */
    var mServerInfo: String? = null

    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: StandardNetCallBack
    ) {
        // An empty page name fails fast because buildStandardRequest derives the business party
        // from it.
        if (TextUtils.isEmpty(pageName)) throw IllegalArgumentException("pageName should not be null..")
        // If the context reference is already cleared, the method returns without sending
        // anything, and none of the callBack methods is called.
        if (context.get() == null) return
        // A refresh restarts from the first page, so the cursor and server info from the earlier
        // list are dropped before the request is built from them.
        if (isRefresh) {
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
        }
        CMModuleHelper.getNetwork().getService(mConfig, CMApi::class.java)
            .getMcBffSearch(buildStandardRequest(isRefresh, param))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(context.get()) {
                override fun onBizSuccess(data: MBCargoStandardResponse?) {
                    // The caller's callback runs before the paging fields below are updated, so
                    // code inside it still reads the previous page's values.
                    callBack.onBizSuccess(data)
                    // Fields change only when cargoData is present, and a null offset or total
                    // then becomes 0; a response without cargoData leaves the old values for the
                    // next request.
                    data?.data?.cargoData?.let {
                        mOffSet = it.offset ?: 0
                        mTotalCount = it.totalCount ?: 0
                    }
                    // Server info is overwritten only when the response carries one, so a response
                    // without it keeps the previous value.
                    data?.data?.serverInfo?.let {
                        mServerInfo = it
                    }
                }

                override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                    // The base handler runs first, then the caller is told, for both errors and
                    // completion.
                    super.onError(call, error)
                    callBack.onError(call, error)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }
            })
    }

    fun buildStandardRequest(
        isRefresh: Boolean,
        param: ListParam?
    ): MBStandardRequest {
        // In this class useSpecialSource returns an empty string, so the party name is always
        // looked up from pageName; a subclass returning a non-empty source replaces it.
        val businessParty = useSpecialSource().ifEmpty {
            ListPageNameConstant.getBusinessPartyNameForBffSearch(pageName)
        }
        // Carries back the offset and total from the last response, plus the sort value chosen in
        // the filter, or null when none is chosen.
        val pageDto = MBStandardRequest.PageRequestDTO(
            mOffSet,
            mTotalCount,
            mCount,
            param?.filterSelectedData?.sortResult?.sortValue
        )
        val locationDto = getLocation(param)
        val mbStandardRequest = MBStandardRequest(businessParty, pageDto, locationDto).apply {
            mServerInfo?.let {
                commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(it)
            }
        }

        // Without filter data none of the four DTOs is set, and each helper may still return null
        // when its own inputs are empty.
        param?.filterSelectedData?.let {
            mbStandardRequest.apply {
                routeRequestDTO = getRouteRequestDTO(it)
                cargoRequestDTO = getCargoRequestDTO(it)
                truckRequestDTO = getTruckRequestDTO(it)
                userRequestDTO = getUserRequestDTO(it)
            }
        }
        // Set unconditionally, so a null from the hook leaves the field null.
        mbStandardRequest.bizExtentedFieldMap = getBizExtentedFieldMap(param)
        return mbStandardRequest
    }

    private fun getRouteRequestDTO(
        filterSelectedData: FilterSelectedData
    ): MBStandardRequest.RouteRequestDTO? {
        // Returns null only when both the start and end lists are null or empty; one non-empty
        // side is enough, with the other sent as null.
        if (filterSelectedData.startCityResult?.intCityIdsList.isNullOrEmpty() && filterSelectedData.endCityResult?.intCityIdsList.isNullOrEmpty())
            return null
        return MBStandardRequest.RouteRequestDTO(
            filterSelectedData.startCityResult?.intCityIdsList?.toList(),
            filterSelectedData.endCityResult?.intCityIdsList?.toList()
        ).apply {
            // For a driver client with a positive start distance, the start list is replaced by
            // the single id from getNearByStartCityId, for example distance 50 with two start ids
            // sends only that one id. This happens only when a route DTO was built above.
            if (ClientUtil.isDriverClient()) {
                // a positive distance means a nearby search around the driver's start city
                val distanceInt = filterSelectedData.startCityResult?.distance?.toInt() ?: 0
                if (distanceInt > 0) {
                    startList = mutableListOf(getNearByStartCityId().toInt())
                }
            }
        }
    }

    private fun getCargoRequestDTO(filterSelectedData: FilterSelectedData): MBStandardRequest.CargoRequestDTO? {
        // Returns null only when every listed cargo filter is null or empty and shipperId is null;
        // any single value sends the whole DTO, with the other fields null.
        if (filterSelectedData.extraDataResult?.cargoIds.isNullOrEmpty() &&
            filterSelectedData.cargoWeightResult?.finalWeightList.isNullOrEmpty() &&
            filterSelectedData.cargoVolumeResult?.finalCargoVolumeList.isNullOrEmpty() &&
            filterSelectedData.cargoTypeResult?.finalTypeList.isNullOrEmpty() &&
            filterSelectedData.searchOnlyResult?.finalSearchOnlyList.isNullOrEmpty() &&
            filterSelectedData.loadTimeResult?.finalLoadTimeList.isNullOrEmpty() &&
            filterSelectedData.cargoAttributionResult?.cargoAttributionList.isNullOrEmpty() &&
            filterSelectedData.extraDataResult?.shipperId == null &&
            filterSelectedData.extraDataResult?.finalSelectLabel.isNullOrEmpty() &&
            filterSelectedData.extraDataResult?.finalTelBargainMode.isNullOrEmpty() &&
            filterSelectedData.extraDataResult?.finalNeedReturnDeposit.isNullOrEmpty()&&
            filterSelectedData.extraDataResult?.finalVehicleKm.isNullOrEmpty()
        )
            return null

        return MBStandardRequest.CargoRequestDTO(
            cargoIds = filterSelectedData.extraDataResult?.cargoIds,
            weightList = filterSelectedData.cargoWeightResult?.finalWeightList,
            volumeList = filterSelectedData.cargoVolumeResult?.finalCargoVolumeList,
            typeList = filterSelectedData.cargoTypeResult?.finalTypeList,
            isAnyTimeList = filterSelectedData.searchOnlyResult?.finalSearchOnlyList,
            loadTimeList = filterSelectedData.loadTimeResult?.finalLoadTimeList,
            ownerTags = filterSelectedData.cargoAttributionResult?.cargoAttributionList,
            shipperId = filterSelectedData.extraDataResult?.shipperId,
            selectLabel = filterSelectedData.extraDataResult?.finalSelectLabel,
            telBargainMode = filterSelectedData.extraDataResult?.finalTelBargainMode,
            needReturnDeposit = filterSelectedData.extraDataResult?.finalNeedReturnDeposit,
            vehicleKm = filterSelectedData.extraDataResult?.finalVehicleKm
        )
    }


    private fun getTruckRequestDTO(filterSelectedData: FilterSelectedData): MBStandardRequest.TruckRequestDTO? {
        // Returns null only when truck length, truck type and car use type are all null or empty.
        if (filterSelectedData.truckLengthResult?.finalTruckLengthList.isNullOrEmpty() &&
            filterSelectedData.truckTypeResult?.finalTruckTypeIntList.isNullOrEmpty() &&
            filterSelectedData.useCarTypeResult?.finalUseCarType.isNullOrEmpty()
        )
            return null
        return MBStandardRequest.TruckRequestDTO(
            filterSelectedData.truckLengthResult?.finalTruckLengthList,
            filterSelectedData.truckTypeResult?.finalTruckTypeIntList,
            filterSelectedData.useCarTypeResult?.finalUseCarType
        )
    }

    private fun getUserRequestDTO(filterSelectedData: FilterSelectedData): MBStandardRequest.UserRequestDTO? {
        // Only manually removed cargo ids feed the user DTO; without them it is omitted.
        if (filterSelectedData.extraDataResult?.manualRemoveCargoIds.isNullOrEmpty())
            return null
        return MBStandardRequest.UserRequestDTO(filterSelectedData.extraDataResult?.manualRemoveCargoIds)
    }

    fun getLocation(param: ListParam?): MBStandardRequest.LocationRequestDTO? {
        val location = CMUtil.getLatestLocationInfo()
        // A distance of zero or less counts as no near range, so 0 becomes null and 30 stays 30.
        var nearRangeInt: Int? = param?.filterSelectedData?.startCityResult?.distance?.toInt()
        if (nearRangeInt != null && nearRangeInt <= 0) {
            nearRangeInt = null
        }

        val locationRequestDTO = MBStandardRequest.LocationRequestDTO(
            null, null, null,
            nearRangeInt
        )
        // Coordinates are sent as strings, and only when a latest location exists.
        if (location != null) {
            locationRequestDTO.userLatitude =
                location.latitude.toString()
            locationRequestDTO.userLongitude =
                location.longitude.toString()
        }
        // The saved city id is used only when positive.
        if (SubscribeCookies.getLastCityId() > 0) {
            locationRequestDTO.locationCityCode = SubscribeCookies.getLastCityId()
        }
        // Returns null instead of an all-null DTO, so the request omits location when there is no
        // location, no saved city and no near range.
        return if (locationRequestDTO.userLatitude == null
            && locationRequestDTO.userLongitude == null
            && locationRequestDTO.locationCityCode == null
            && locationRequestDTO.nearRange == null
        ) {
            null
        } else locationRequestDTO
    }

    /**
     * Chooses the city id by priority, with each later positive value overriding: the fallback
     * code, then the logged-in account location unless isTaiWanOrHongKongOrMacau matches it, then
     * the menu start city, then the saved subscription city. For example, an account location and
     * a saved city id both positive yield the saved city id.
     */
    private fun getNearByStartCityId(): String {
        var code = 310100
        if ((ApiManager.getImpl(AccountService::class.java) as AccountService).isLogin(PluginCargoContextUtil.get())) {
            val userProfile =
                (ApiManager.getImpl(AccountService::class.java) as AccountService).account
            if (userProfile != null && userProfile.location > 0) {
                if (!isTaiWanOrHongKongOrMacau(userProfile.location)) {
                    code = userProfile.location
                }
            }
        } else {
            code = 310100
        }
        if (FindGoodsMenuCookies.startCity > 0) {
            code = FindGoodsMenuCookies.startCity
        }
        if (SubscribeCookies.getLastCityId() > 0) {
            code = SubscribeCookies.getLastCityId()
        }
        return code.toString()
    }

    /**
     * Compares the code's decimal text against five prefixes; a match makes the caller keep its
     * earlier code.
     */
    private fun isTaiWanOrHongKongOrMacau(code: Int): Boolean {
        val startCityCode = code.toString()
        return startCityCode.startsWith("710")
                || startCityCode.startsWith("720")
                || startCityCode.startsWith("730")
                || startCityCode.startsWith("810")
                || startCityCode.startsWith("820")
    }

    /**
     * Hook for subclasses to add extra fields; the base adds none.
     */
    open fun getBizExtentedFieldMap(param: ListParam?): Map<String, String>? {
        return null
    }
    /**
     * Hook for subclasses; a non-empty result replaces the business party looked up from pageName.
     */
    open fun useSpecialSource() = ""

}
