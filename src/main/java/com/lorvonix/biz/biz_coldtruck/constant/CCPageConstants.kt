/*
 * Page-name keys for the cold-chain cargo screens; CCMainExtraManager maps two of them to request
 * scenes.
 */
package com.lorvonix.biz.biz_coldtruck.constant

object CCPageConstants {
    const val CC_PAGE_MAIN_TAB = "cold_storage_cargo_list_mainpage"
    const val CC_PAGE_CARGO_LIST = "cold_storage_cargo_list"
    const val CC_PAGE_ORGANIZATION_CAPACITY_LANDING = "cold_specialLine_cargo_list"
}
