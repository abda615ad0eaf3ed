/*
 * Keeps a rolling window of inference records in a synchronized list. addData appends a record
 * and, past 20, drops the oldest, so the 21st record pushes out the first and leaves records 2 to
 * 21.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.test

/**
 * 端上重排每次推理的记录（输入、结果、未执行的原因），只保留最近的若干条，供排查使用
 */
object DeviceMLHandleDataManager {
    private const val MAX_RECORDS = 20

    /**
     * time is fixed at creation; isRun starts true and every list field starts null.
     */
    class MLHandleData(@JvmField val time: Long) {
        @JvmField
        var isRun: Boolean = true
        @JvmField
        var error: String? = null
        @JvmField
        var unexposureList: List<Any?>? = null
        @JvmField
        var inputDataType1: List<Any?>? = null
        @JvmField
        var inputDataType2: List<Any?>? = null
        @JvmField
        var inputDataType3: List<Any?>? = null
        @JvmField
        var resortType1: List<Any?>? = null
        @JvmField
        var resortType2: List<Any?>? = null
        @JvmField
        var resortListType1: List<Any?>? = null
        @JvmField
        var resortListType2: List<Any?>? = null
        @JvmField
        var resortList: List<Any?>? = null
    }

    private val records = ArrayList<MLHandleData>()

    @Synchronized
    fun addData(data: MLHandleData) {
        records.add(data)
        if (records.size > MAX_RECORDS) {
            records.removeAt(0)
        }
    }
}
