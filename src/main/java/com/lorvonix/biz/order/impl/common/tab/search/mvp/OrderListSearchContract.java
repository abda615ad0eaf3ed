package com.lorvonix.biz.order.impl.common.tab.search.mvp;

import com.lorvonix.biz.order.impl.common.tab.model.SearchTagInfoResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTimeTag;

import com.lorvonix.lib.calendarview.Calendar;

/**
 * The order search page and its presenter: the search tags and the time range of a time tag.
 */
public interface OrderListSearchContract {

    interface View {
        void showLoading();

        void hideLoading();

        void onTagInfoGet(SearchTagInfoResponse searchTagInfoResponse);
    }

    interface Presenter {
        void getSearchTagInfo(int tabResource);

        Calendar convertTimeTagToTime(SearchTimeTag timeTag);

        Calendar getCurrentCalendar(SearchTimeTag timeTag);
    }
}
