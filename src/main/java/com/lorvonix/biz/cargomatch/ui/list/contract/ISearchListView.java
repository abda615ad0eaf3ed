/*
 * View side of a search list: takes results, flagged as load-more or not, and supplies the
 * selected parameters.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;

public interface ISearchListView {
    void onGetResult(boolean isLoadMore,Object o);
    ListParam getSelectedData();
}
