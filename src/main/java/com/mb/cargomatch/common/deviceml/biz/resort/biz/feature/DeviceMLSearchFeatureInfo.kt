/*
 * Tracks one search page's user behavior (refresh time, clicks, scrolls, exposures) and a bounded
 * queue of clicked cargo strings, then turns that queue into summary features. The caller sets
 * refreshTime, reports events through onScroll, onClick and onExposure, and feeds cargo strings
 * through addCargo. getClientInfo reparses every queued string with DeviceMLResortFeatureUtils and
 * rewrites the eight click_c_* fields with the min, max and mean of weight and distance and the
 * medians of truck length and type.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature

class DeviceMLSearchFeatureInfo(var pagename: String) : DeviceMLIFeatureInfo {
    var refreshTime: Long = 0
    var clickNum = 0
    var firstScreenDuration: Long = 0
    var scrollNum = 0

    var cargoLists: MutableList<String> = java.util.ArrayList()
    /**
     * Appends first, then drops the oldest entry once the size passes maxNum, removing at most one
     * per call; with maxNum 3 and [a, b, c], adding d leaves [b, c, d].
     */
    fun addCargo(cargos: String, maxNum: Int) {
        //货源队列控制大小
        cargoLists.add(cargos)
        if (cargoLists.size > 0 && cargoLists.size > maxNum) {
            cargoLists.removeAt(0)
        }
    }

    fun onClick() {
        clickNum++
    }

    /**
     * Only the first scroll after construction sets firstScreenDuration, as milliseconds since
     * refreshTime, so refreshTime must be set before that scroll.
     */
    fun onScroll() {
        scrollNum++
        if (scrollNum == 1) {
            firstScreenDuration = System.currentTimeMillis() - refreshTime
        }
    }

    var exposureCargoNum = 0
    fun onExposure() {
        exposureCargoNum++
    }

    /**
     * Gives exposures per scroll, e.g. 12 exposures over 4 scrolls gives 3.0; with no scrolls it
     * returns 0 instead of dividing by zero.
     */
    fun getScrollSpeed(): Float {
        if (scrollNum == 0) {
            return 0f
        }
        return exposureCargoNum / (scrollNum * 1f)
    }

    //点击 weight score相关特征
    var click_c_weight_min = 0.0
    var click_c_weight_max = 0.0
    var click_c_weight_mean = 0.0

    //点击 distance 分布
    var click_c_distance_min = 0.0
    var click_c_distance_max = 0.0
    var click_c_distance_mean = 0.0

    //点击车长和车类型 中位数
    var click_c_truck_length_median = 0.0
    var click_c_truck_type_median = 0.0
    /**
     * Resets all outputs to 0.0 first, so an empty queue leaves them at zero. The locals below
     * shadow the fields and are copied through this only at the end. If any string yields no
     * feature, the method returns at once and every field stays 0.0.
     */
    fun getClientInfo() {
        click_c_weight_min = 0.0
        click_c_weight_max = 0.0
        click_c_weight_mean = 0.0
        click_c_distance_min = 0.0
        click_c_distance_max = 0.0
        click_c_distance_mean = 0.0
        click_c_truck_length_median = 0.0
        click_c_truck_type_median = 0.0
        var click_c_weight_min = 0f
        var click_c_weight_max = 0f
        var click_c_weight_sum = 0f
        var click_c_distance_min = 0f
        var click_c_distance_max = 0f
        var click_c_distance_sum = 0f
        var click_c_truck_sum: MutableList<Float> = java.util.ArrayList()
        var click_c_truck_type_sum: MutableList<Float> = java.util.ArrayList()
        var sum_time = 0
        for (cargos in cargoLists!!) {
            val cargoFeature = DeviceMLResortFeatureUtils().getSearchResortFeature(cargos)
                    ?: return

            //点击货源的分数值
            click_c_weight_sum += cargoFeature.weight
            // Min is seeded from the first cargo, since 0f would undercut any positive value.
            if (sum_time == 0) {
                click_c_weight_min = cargoFeature.weight
            } else {
                click_c_weight_min = Math.min(click_c_weight_min,
                        cargoFeature.weight)
            }
            click_c_weight_max = Math.max(click_c_weight_max,
                    cargoFeature.weight)


            click_c_distance_sum += cargoFeature.distance
            if (sum_time == 0) {
                click_c_distance_min = cargoFeature.distance
            } else {
                click_c_distance_min = Math.min(click_c_distance_min,
                        cargoFeature.distance)
            }
            click_c_distance_max = Math.max(click_c_distance_max,
                    cargoFeature.distance)

            //按升序插入，便于取中位数
            val truckLength: Float = cargoFeature.truckLength
            // Keeps the list sorted ascending; a value equal to existing ones goes after them,
            // because only a strictly larger element stops the scan.
            if (click_c_truck_sum.size == 0) {
                click_c_truck_sum.add(truckLength)
            } else {
                val s = click_c_truck_sum.size
                var isFind = false
                for (i in 0 until s) {
                    if (truckLength < click_c_truck_sum[i]) {
                        isFind = true
                        click_c_truck_sum.add(i, truckLength)
                        break
                    }
                }
                if (!isFind) {
                    click_c_truck_sum.add(truckLength)
                }
            }
            val truckType: Float = cargoFeature.truckType
            if (click_c_truck_type_sum.size == 0) {
                click_c_truck_type_sum.add(truckType)
            } else {
                val s = click_c_truck_type_sum.size
                var isFind = false
                for (i in 0 until s) {
                    if (truckType < click_c_truck_type_sum[i]) {
                        isFind = true
                        click_c_truck_type_sum.add(i, truckType)
                        break
                    }
                }
                if (!isFind) {
                    click_c_truck_type_sum.add(truckType)
                }
            }
            sum_time++
        }
        // sum_time counts parsed cargos, so a mean of 30 over 3 cargos comes out as 10.0.
        if (sum_time > 0) {
            this.click_c_weight_min = click_c_weight_min.toDouble()
            this.click_c_weight_max = click_c_weight_max.toDouble()
            this.click_c_weight_mean = (click_c_weight_sum / sum_time).toDouble()

            this.click_c_distance_min = click_c_distance_min.toDouble()
            this.click_c_distance_max = click_c_distance_max.toDouble()
            this.click_c_distance_mean = (click_c_distance_sum / sum_time).toDouble()


        }
        // Both lists gain one value per cargo, so they always have the same size. Odd size takes
        // the middle: [4.2, 6.8, 9.6] gives 6.8. Even size averages the two middle values: [4.2,
        // 6.8, 9.6, 13.0] gives (6.8 + 9.6) / 2 = 8.2.
        if (click_c_truck_sum.size != 0 && click_c_truck_type_sum.size != 0) {
            if (click_c_truck_sum!!.size % 2 == 1) {
                click_c_truck_length_median = click_c_truck_sum[(click_c_truck_sum.size - 1) / 2].toDouble()
            } else {
                click_c_truck_length_median = (click_c_truck_sum[click_c_truck_sum.size / 2]
                        + click_c_truck_sum[click_c_truck_sum.size / 2 - 1]).toDouble() / 2

            }
            if (click_c_truck_type_sum!!.size % 2 == 1) {
                click_c_truck_type_median = click_c_truck_type_sum[(click_c_truck_type_sum.size - 1) / 2].toDouble()
            } else {
                click_c_truck_type_median = (click_c_truck_type_sum[click_c_truck_type_sum.size / 2]
                        + click_c_truck_type_sum[click_c_truck_type_sum.size / 2 - 1]).toDouble() / 2

            }
        }
    }

    override fun getPageName(): String {
        return pagename
    }

}
