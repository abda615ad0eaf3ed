/*
 * Keeps the intelligence page's display flags, guide states and small settings. Most of them are
 * kept in per-user storage under fixed keys, while the new-hand advert flag and the refer page are
 * plain fields held only in memory. saveJumpToHomeReferPage sets the refer page, and it is cleared
 * on the main thread 3 seconds later or at once by destoryJumpToHomeReferPage.
 * getJumpTomHomeReferPage returns it for only one page name, and hasGuideShown combines the three
 * guide getters.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.os.Handler
import android.os.Looper

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.mb.cargomatch.biz.recommend.recommendpage.customview.SearchView

object IntelligenceStatusHelper {
    /**
     * Home主页新手广告弹窗是否展示
     */
    private var isNewHandAdvertShown = false

    /**
     * 记录从Home页点击进入详情页的ReferPage，用于跳回时的判断
     */
    private var jumpToHomeReferPage: String? = null

    /**
     * Bound to the main looper, so the delayed clear always runs on the main thread, whichever
     * thread saved the refer page.
     */
    private val clearReferPageHandler = Handler(Looper.getMainLooper())

    private val clearReferPageRunnable = Runnable { jumpToHomeReferPage = null }

    fun isCurrentShowBigStyle(): Boolean {
        // Gives false until a style has been stored for the current user.
        return CMStorageHelper.userStorage().get("intelligence_card_style_status", false) as Boolean
    }

    // true 表示默认订单为大卡片
    fun changeCurrentShowStyle(isBigStyle: Boolean) {
        CMStorageHelper.userStorage().put("intelligence_card_style_status", isBigStyle)
    }

    fun saveJumpToHomeReferPage(referPage: String?) {
        jumpToHomeReferPage = referPage
        // 添加一个延迟任务
        clearReferPageHandler.removeCallbacks(clearReferPageRunnable)
        // Removing any pending clear first gives each save a full 3000 ms. Two saves 2 s apart are
        // cleared 3 s after the second one.
        clearReferPageHandler.postDelayed(clearReferPageRunnable, 3000)
    }

    // 非Home页返回null
    fun getJumpTomHomeReferPage(pageName: String): String? {
        if ("trucora_listen_main_cargolist" == pageName) {
            // Only this page name gets the stored value. Any other name gets null even while a
            // refer page is held.
            return jumpToHomeReferPage
        }
        return null
    }

    fun destoryJumpToHomeReferPage() {
        jumpToHomeReferPage = null
    }

    // 智能推荐意向上传页URL
    fun setCurrentUploadPageUrl(url: String?) {
        CMStorageHelper.userStorage().put("intelligence_upload_page_url", url)
    }

    fun getCurrentUploadPageUrl(): String {
        // Falls back to a fixed intent-upload route when no URL has been stored.
        return CMStorageHelper.userStorage().get("intelligence_upload_page_url", "ymm://cargomatch/intelligence-recommend-intent-upload?isClient=1") as String
    }

    fun getNewUploadGray(): Boolean {
        return CMStorageHelper.userStorage().get("intelligence_upload_gray", false) as Boolean
    }

    fun setNewUploadGray(isHitNewGray: Boolean) {
        CMStorageHelper.userStorage().put("intelligence_upload_gray", isHitNewGray)
    }

    /**
     * 跳转到货源详情的cargoId
     */
    fun setGoodCargoDetailGuideCargoId(cargoId: Long) {
        CMStorageHelper.userStorage().put("intelligence_good_cargo_back", cargoId)
    }

    /**
     * 默认值为-1
     */
    fun getGoodCargoDetailGuideCargoId(): Long {
        return CMStorageHelper.userStorage().get("intelligence_good_cargo_back", -1L) as Long
    }

    fun isGoodCargoDetailGuideShowing(): Boolean {
        // The guide counts as showing while any cargo id other than -1 is stored, so storing -1
        // through the setter turns it off.
        return getGoodCargoDetailGuideCargoId() != -1L
    }

    /**
     * 新手上传完成引导
     */
    fun setNewUserUploadGuideShowStatus(isShowing: Boolean) {
        CMStorageHelper.userStorage().put("intelligence_upload_helper_guide", isShowing)
    }

    fun isNewUserUploadGuideShowing(): Boolean {
        return CMStorageHelper.userStorage().get("intelligence_upload_helper_guide", false) as Boolean
    }

    /**
     * 新用户引导
     */
    fun setNewUserGuideShowStatus(isShowing: Boolean) {
        CMStorageHelper.userStorage().put("intelligence_new_user_guide", isShowing)
    }

    fun isNewUserGuideShowing(): Boolean {
        return CMStorageHelper.userStorage().get("intelligence_new_user_guide", false) as Boolean
    }

    fun hasGuideShown(): Boolean {
        // True when any one of the three stored guide states is set. Each check reads storage
        // again, with no caching.
        return isNewUserGuideShowing() || isGoodCargoDetailGuideShowing() || isNewUserUploadGuideShowing()
    }

    fun isNewHandAdvertShown(): Boolean {
        return isNewHandAdvertShown
    }

    fun saveNewHandAdvertShowStatus(isShown: Boolean) {
        // Held only in memory, so the flag goes back to false when the process restarts.
        isNewHandAdvertShown = isShown
    }

    // The search panel's chosen start and end cities, kept per user.
    fun saveSearchPanelCities(data: SearchView.SearchViewData) {
        CMStorageHelper.userStorage().put("intelligence_search_panel_cities", JsonUtil.toJson(data))
    }

    // A new tab list drops the truck length and type last chosen in the search panel; the cities stay.
    fun clearSearchPanelTruckLengthAndType() {
        // Returns without writing when the stored value does not parse to an object.
        val data = JsonUtil.fromJson(CMStorageHelper.userStorage().get("intelligence_search_panel_cities", "") as String, SearchView.SearchViewData::class.java) ?: return
        data.mTruckLength = null
        data.mTruckType = null
        // Writes the whole object back under the same key, so the cities from the last save are
        // kept.
        saveSearchPanelCities(data)
    }

    // When the home page was last left.
    fun setLastHomePageViewTimeStamp(timeStamp: Long) {
        CMStorageHelper.userStorage().put("intelligence_last_home_page_view_time", timeStamp)
    }
}
