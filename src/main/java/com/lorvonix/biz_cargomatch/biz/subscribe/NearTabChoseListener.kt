/*
 * Reacts to title bar tab choices on the cargoes activity. Position 0 switches to the city
 * fragments, 1 switches to the nearby fragments, and any other position only updates the truck
 * picker's source page. Each switch sets currentTabIsNearby before shiftPageName and logs a tap
 * under the nearby page name. Both tabs log the same element id and differ only in tab_name.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

import android.os.Handler

import androidx.collection.ArrayMap

import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsNearByActivity
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger

class NearTabChoseListener(val activity: CargoesActivity):
    CargoCommonTitleBar.OnTabChoseListener {

    override fun onTabChose(
        position: Int,
        tabStr: String
    ) {
        if (position == 0) {
            activity.currentTabIsNearby = false
            activity.shiftPageName()
            activity.switchToFragmentExcludeNearby()
            val map: MutableMap<String, String> = ArrayMap()
            map["tab_name"] = "start_city"
            YmmLogger
                .commonLog()
                .page(ViewGoodsNearByActivity.PAGE_NAME)
                .elementId("start_city_tab")
                .param(map)
                .tap()
                .enqueue()
            activity.onClickCityTab()
            // On the city tab the subscribe pop-up appears only if the user has not clicked, the
            // icon is not selected, and nothing is stored for today under this class-named key.
            if (!activity.isClick
                && !activity.mSubscribeImg.isSelected
                && SpecialDataStorageHelper.INSTANCE
                    .getDataCurrentDay(javaClass.toString() + "SUBSCRIBE_LAST_SHOWN_TIME") == null
            ) {
                activity.showPopWindow()
            }
        } else if (position == 1) {
            activity.currentTabIsNearby = true
            activity.shiftPageName()
            activity.switchToFragmentIncludeNearby()
            val map: MutableMap<String, String> = ArrayMap()
            map["tab_name"] = "surroundings"
            YmmLogger.commonLog()
                .page(ViewGoodsNearByActivity.PAGE_NAME)
                .elementId("start_city_tab")
                .param(map)
                .tap()
                .enqueue()
            activity.onClickNearTab()

            // The nearby pop-up closes at once. Any subscribe pop-up closes 500 ms later through
            // NearTabDismissTask.
            activity.mNearPop.dismiss(true)
            Handler().postDelayed(NearTabDismissTask(this), 500)
        }
        // Any position other than 0, including ones with no matching tab, sets
        // "subscribe_arround".
        activity.mTruckPickerHelper?.setSourcePage(if (position == 0) "subscribe" else "subscribe_arround")
    }
}
