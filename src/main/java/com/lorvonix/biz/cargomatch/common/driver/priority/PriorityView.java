/*
 * Callbacks through which PriorityPresenter delivers mapped cargo pages, reports network errors
 * and signals that a request finished.
 */
package com.lorvonix.biz.cargomatch.common.driver.priority;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

public interface PriorityView {

    void updateRecommendList(boolean hasChange, boolean real, boolean loadMore, List<ListElement> listElements, boolean isEmpty);

    void showNetWorkError();

    void onLoadFinish();

}
