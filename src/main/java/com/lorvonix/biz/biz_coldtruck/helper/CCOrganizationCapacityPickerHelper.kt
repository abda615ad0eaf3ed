/*
 * Chooses the start and end province codes for the organization capacity picker. getLineInfo hands
 * back the cached selections when both are non-empty. Otherwise it fetches the landing-line
 * provinces, merges the start and end provinces into one list without duplicates, and lets
 * transformStartEnd fill both selections. saveStarts and saveEnds replace a selection with
 * user-picked cities whose top-level place appears in that merged list. All state sits in lists
 * inside this object, shared by every caller.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.biz_coldtruck.model.resp.CCOrganizationCapacityLineResp
import com.lorvonix.biz.biz_coldtruck.service.CCAPIService
import com.lorvonix.biz.biz_coldtruck.helper.CCModule.network
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.Place
import com.lorvonix.lib.place.service.PlaceService
import java.util.ArrayList
import java.util.Random

object CCOrganizationCapacityPickerHelper {

    private const val LIMIT_END = 5
    private const val LIMIT_START = 3

    /**
     * Holds the union of start and end provinces in the order they arrive, with no duplicates, and
     * is the reference list for every validity check.
     */
    private val codes = ArrayList<Int>()
    private val selectedStarts = ArrayList<Int>()
    private val selectedEnds = ArrayList<Int>()

    private fun getCCLandingLineInfo(callback: () -> Unit) {
        network().getService(CCAPIService::class.java)
            .getLandingLineInfo(EmptyRequest())
            .enqueue(object : SilentCallback<BizObjResponse<CCOrganizationCapacityLineResp>>() {
                override fun onBizSuccess(data: BizObjResponse<CCOrganizationCapacityLineResp>) {
                    super.onBizSuccess(data)
                    // Cleared first so a repeated fetch does not add to the old codes.
                    codes.clear()
                    data.data?.startProvinces?.forEach {
                        if (!codes.contains(it)) {
                            codes.add(it)
                        }
                    }
                    data.data?.endProvinces?.forEach {
                        if (!codes.contains(it)) {
                            codes.add(it)
                        }
                    }
                    transformStartEnd()
                }

                override fun onComplete(call: Call<BizObjResponse<CCOrganizationCapacityLineResp>>) {
                    super.onComplete(call)
                    // The block runs from onComplete, not onBizSuccess, so it sees whatever the
                    // lists hold at that point; if onBizSuccess did not run, they are unchanged
                    // and may be empty.
                    callback()
                }
            })
    }

    fun getLineInfo(block: (starts: List<Int>, ends: List<Int>) -> Unit) {
        // Both lists must be non-empty for the cached values to be used; if either is empty, a new
        // fetch is made.
        if (selectedStarts.isNotEmpty() && selectedEnds.isNotEmpty()) {
            block(selectedStarts, selectedEnds)
        } else {
            getCCLandingLineInfo {
                block(selectedStarts, selectedEnds)
            }
        }
    }

    internal fun transformStartEnd() {
        val filterStartList = mutableListOf<Int>().apply {
            // getLastStartList yields a single code, the last located place's province or 0, and 0
            // fails the check, so at most one start comes from here.
            getLastStartList().forEach {
                if (checkLastCityIdValid(it)) {
                    add(it)
                }
            }
        }
        if (filterStartList.isEmpty()) {
            filterStartList.addAll(randomList(codes, LIMIT_START))
        }
        // Ends are always picked at random from the same codes as starts, so the two lists may
        // overlap.
        val ends = randomList(codes, LIMIT_END)

        selectedStarts.apply {
            clear()
            addAll(filterStartList.sorted())
        }
        selectedEnds.apply {
            clear()
            addAll(ends.sorted())
        }
    }

    /**
     * Climbs the parent chain until depth is 1 or less, then checks that top-level code against
     * codes. An unknown place, a code of 0 or less, or an empty codes list gives false.
     */
    private fun checkLastCityIdValid(code: Int): Boolean {
        if (code > 0) {
            var place: Place? = ApiManager.getImpl(PlaceService::class.java)
                ?.getPlace(code)
            while (place != null && place.deep > 1) {
                place = place.parent
            }
            return place != null && codes.contains(place.code)
        }
        return false
    }

    private fun randomList(codes: List<Int>, limit: Int): List<Int> {
        // A list already within the limit comes back as is, in its own order; callers sort
        // afterwards.
        if (codes.size <= limit) return codes
        val result = mutableListOf<Int>()
        // Picks from a copy so that removing entries leaves codes untouched.
        val clone = ArrayList(codes)
        val random = Random()
        // Draws without repeats. For example, 8 codes with a limit of 5 give 5 different codes in
        // random order.
        while (result.size < limit) {
            val index = random.nextInt(clone.size)
            result.add(clone[index])
            clone.remove(clone[index])
        }
        return result
    }

    private fun getLastStartList(): List<Int> {
        return listOf(
            CCLocationHelper.getLastSuccessLocationId().let {
                if (it > 0) {
                    var place: Place? = ApiManager.getImpl(PlaceService::class.java)
                        ?.getPlace(it)
                    while (place != null && place.deep > 1) {
                        place = place.parent
                    }
                    place?.code ?: 0
                } else {
                    0
                }
            }
        )
    }

    // 保存用户选择的
    fun saveStarts(result: PlacePickResult) {
        mutableListOf<Int>().also {
            result.cityIdsList?.forEach { id: String ->
                val code = id.toInt()
                // The city code itself is kept, not its province, so saved starts can be city
                // codes, while transformStartEnd stores province codes. toInt throws on a
                // non-numeric id.
                if (checkLastCityIdValid(code)) it.add(code)
            }
            // If no id is valid, the earlier selection is kept. Saved lists are not sorted.
            if (it.isNotEmpty()) {
                selectedStarts.apply {
                    clear()
                    addAll(it)
                }
            }
        }
    }

    fun saveEnds(result: PlacePickResult) {
        mutableListOf<Int>().also {
            result.cityIdsList?.forEach { id: String ->
                val code = id.toInt()
                // Same filtering and keep-on-empty rule as saveStarts, applied to the end list.
                if (checkLastCityIdValid(code)) it.add(code)
            }
            if (it.isNotEmpty()) {
                selectedEnds.apply {
                    clear()
                    addAll(it)
                }
            }
        }
    }

}
