package com.lorvonix.biz.biz_coldtruck.util

import com.lorvonix.biz.biz_coldtruck.helper.CCMainTabHelper

/**
 * Whether the cold tab is the selected tab of the main page, and that page is in front.
 */
fun checkPageInCCTab(): Boolean = CCMainTabHelper.isMainTabVisible() && CCMainTabHelper.checkCCTabSelected()
