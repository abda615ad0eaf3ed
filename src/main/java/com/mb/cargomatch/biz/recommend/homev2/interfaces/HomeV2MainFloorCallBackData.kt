package com.mb.cargomatch.biz.recommend.homev2.interfaces

/**
 * What a floor request delivered to the page: the action that asked for it (1 entry, 3 visible
 * again, 4 switch changed) and the floor's data, or the page status for onPageStatusChanged.
 */
class HomeV2MainFloorCallBackData<T>(val action: Int, val data: T?)
