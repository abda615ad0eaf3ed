package com.mb.cargomatch.biz.recommend.homev2.interfaces

import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.common.list.list.model.PromptHeaderViewData
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData

// The listen page, fed floor by floor by HomeV2MainPageHelper.
interface IHomeV2MainPage {
    fun onHeadNavigationDataUpdated(navigationData: HomeV2MainFloorCallBackData<ReclaimHeaderViewData>)

    fun onHeadLevelCardUpdated(listenLevelCard: HomeV2MainFloorCallBackData<HomeV2LevelCardData>)

    fun onHeadDouUpdated(freeDouData: HomeV2MainFloorCallBackData<PromptHeaderViewData>)

    fun onBodyTabUpdated(listElement: HomeV2MainFloorCallBackData<HomeV2TabData>)

    // status.data is 1 when the page shows data, 2 when it shows the error view.
    fun onPageStatusChanged(status: HomeV2MainFloorCallBackData<Int>)
}
