/*
 * Keeps a bounded, lock-guarded log of exposure records, each a cargoId_timestamp string, and
 * turns its newest records into request items. Callers append with addData and later call
 * getRequestData, which groups recent records by cargo, while clearData empties the log. The
 * companion holds a shared instance, replaced by every construction, and the limits that size both
 * the log and the grouping.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import com.lorvonix.biz_cargomatch.biz.intelligence.net.CargoRequest

class CargoShowDataHelper {

    private val mutableData = mutableListOf<String>()

    init {
        INSTANCE = this
    }

    fun addData(currentNewData: String) {
        synchronized(this) {
            // The log holds at most 100 * 10 = 1000 records, so once full the oldest is dropped
            // before each append.
            if (mutableData.size >= MAX_CARGO_ID_SIZE * MAX_TIMESTAMP_SIZE) {
                mutableData.removeAt(0)
            }
            mutableData.add(currentNewData)
        }
    }

    fun clearData() {
        synchronized(this) {
            mutableData.clear()
        }
    }

    /*
    筛选最近N个cargoId去构造请求参数
    */
    fun getRequestData(): List<CargoRequest.ExposureCargoListItem> {
        val map = mutableMapOf<Long, MutableList<Long>>()

        var cargoIdCount = 0
        synchronized(this) {
            var i = mutableData.size - 1
            // Scans newest to oldest and stops once 100 distinct cargos are seen, so a cargo's
            // older records past that point are not gathered. Example: log 5_100, 7_200, 5_300
            // gives 5 -> [300, 100] and 7 -> [200].
            while (cargoIdCount < MAX_CARGO_ID_SIZE && i >= 0) {
                //每条数据格式为 cargoId_timestamp
                val exposureTime = mutableData[i].split("_")
                // A part that does not parse as a number becomes 0.
                val cargoId = exposureTime[0].toLongOrNull() ?: 0
                val timestamp = exposureTime[1].toLongOrNull() ?: 0
                if (map.containsKey(cargoId)) {
                    val currentList = map[cargoId]
                    // Beyond 10 timestamps per cargo, older ones are skipped but still scanned.
                    if ((currentList?.size ?: 0) < MAX_TIMESTAMP_SIZE) {
                        currentList?.add(timestamp)
                    }
                } else {
                    cargoIdCount++
                    map[cargoId] = mutableListOf(timestamp)
                }
                i--
            }
        }
        val result = mutableListOf<CargoRequest.ExposureCargoListItem>()
        // mutableMapOf keeps insertion order, so the most recently exposed cargo comes first.
        for (l in map.keys) {
            result.add(CargoRequest.ExposureCargoListItem(l, map[l]))
        }
        return result
    }

    fun getData(): List<String> {
        return mutableData
    }

    companion object {
        var INSTANCE: CargoShowDataHelper = CargoShowDataHelper()

        //最大容纳的不同的cargoId上限
        var MAX_CARGO_ID_SIZE = 100
            private set

        //每个cargo保留的时间戳数量上限
        var MAX_TIMESTAMP_SIZE = 10
            private set

        fun getInstance(): CargoShowDataHelper {
            return INSTANCE
        }
    }
}
