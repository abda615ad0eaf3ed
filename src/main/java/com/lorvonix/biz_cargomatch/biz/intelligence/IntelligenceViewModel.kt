/*
 * Keeps the tab list and the selected index together in one LiveData, and resolves the currently
 * selected tab from them.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import androidx.lifecycle.MutableLiveData
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseViewModel

class IntelligenceViewModel : BaseViewModel() {

    var tableListData: MutableLiveData<TableListDataItem> = MutableLiveData()

    /**
     * Returns an empty TabList when the index is at or past the list size, e.g. defaultIndex 3
     * with 3 tabs. It also does so when no value was posted, since both index and size then read
     * as 0, and when the entry is null.
     */
    fun getCurrentSelectItemData(): IntelligenceRouteQueryResponse.TabList {
        return if ((tableListData.value?.defaultIndex ?: 0) >= (tableListData.value?.data?.size
                ?: 0)
        ) {
            IntelligenceRouteQueryResponse.TabList()
        } else {
            tableListData.value?.data?.get(tableListData.value?.defaultIndex ?: 0)
                ?: IntelligenceRouteQueryResponse.TabList()
        }
    }

    /**
     * Plain holder whose constructor values are copied into mutable properties.
     */
    class TableListDataItem(
        data: List<IntelligenceRouteQueryResponse.TabList>,
        defaultIndex: Int,
    ) {
        var data: List<IntelligenceRouteQueryResponse.TabList> = ArrayList()
        var defaultIndex: Int = 0

        init {
            this.data = data
            this.defaultIndex = defaultIndex
        }
    }
}
