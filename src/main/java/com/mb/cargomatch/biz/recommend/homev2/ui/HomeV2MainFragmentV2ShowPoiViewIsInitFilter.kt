/*
 * Property reference bound to the fragment passed in, covering its mHomePoiSettingFilter. Reads
 * and writes go straight to the property through the receiver, and the remaining overrides
 * identify that property.
 */
package com.mb.cargomatch.biz.recommend.homev2.ui

import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2POISettingFilter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HomeV2MainFragmentV2ShowPoiViewIsInitFilter(fragment: HomeV2MainFragmentV2) :
    MutablePropertyReference0(fragment) {

    override val name: String get() {
        return "mHomePoiSettingFilter"
    }

    override fun getSignature(): String {
        return "getMHomePoiSettingFilter()Lcom/mb/cargomatch/biz/recommend/homev2/component/tips/filters/HomeV2POISettingFilter;"
    }

    override fun getOwner(): KDeclarationContainer {
        return HomeV2MainFragmentV2::class
    }

    /**
     * Reads the current value on each call, so a null result means the property is null at that
     * moment.
     */
    override fun get(): Any? {
        return (receiver as HomeV2MainFragmentV2).mHomePoiSettingFilter
    }

    override fun set(value: Any?) {
        (receiver as HomeV2MainFragmentV2).mHomePoiSettingFilter = value as HomeV2POISettingFilter?
    }
}
