/*
 * Contract for a scene-specific generator that builds a RecyclerView for a page and later reports
 * the exposures that list collected.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

interface IListGenerator {

    /**
     * 获取列表页场景
     */
    fun getScene(): String

    /**
     * 获取列表view
     */
    fun getList(context: Context, pageName: String): RecyclerView

    /**
     * 上报列表已收集的曝光埋点
     */
    fun reportExposureTrack()
}
