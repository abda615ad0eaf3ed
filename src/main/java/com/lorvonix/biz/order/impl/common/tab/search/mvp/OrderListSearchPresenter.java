/*
 * Loads the search tag list for an order tab and turns time tags into the calendar library's year,
 * month and day values for the view. getSearchTagInfo shows loading, asks
 * OrderListSearchRepository for the tags, and hides loading in every callback before passing data
 * on. When the repository substitutes its local tag list, the presenter receives it through
 * mockResponse and hands it to the view without a null check. Both conversion methods read a
 * java.util.Calendar and copy its year, one-based month and day into a new library Calendar.
 */
package com.lorvonix.biz.order.impl.common.tab.search.mvp;

import com.lorvonix.biz.order.impl.common.tab.model.SearchTagInfoResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTimeTag;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

public class OrderListSearchPresenter implements OrderListSearchContract.Presenter {

    /**
     * View that receives loading state and tag results; it is set once in the constructor.
     */
    private OrderListSearchContract.View mView;
    private OrderListSearchRepository mRepository;

    public OrderListSearchPresenter(OrderListSearchContract.View mView) {
        this.mView = mView;

        // Each presenter builds its own repository, so nothing is shared between presenters.
        mRepository = new OrderListSearchRepository();
    }

    @Override
    public void getSearchTagInfo(int tabResource) {

        mView.showLoading();

        mRepository.getSearchTagInfo(tabResource, new ResultCallBack<SearchTagInfoResponse>() {

            @Override
            public void onBizSuccess(SearchTagInfoResponse response) {
                mView.hideLoading();

                // A null response or missing data stops here with loading hidden and the view not
                // notified. The repository follows a null body with mockResponse, so the view
                // still gets the local list.
                if (response == null || response.data == null) {
                    return;
                }

                mView.onTagInfoGet(response);
            }

            @Override
            public void onError(Call<SearchTagInfoResponse> call, ErrorInfo error) {
                super.onError(call, error);
                mView.hideLoading();
            }

            @Override
            public void mockResponse(SearchTagInfoResponse res) {
                super.mockResponse(res);
                mView.hideLoading();
                mView.onTagInfoGet(res);
            }

        });

    }

    @Override
    public Calendar convertTimeTagToTime(SearchTimeTag timeTag) {
        // A null tag yields null rather than a date.
        if (timeTag == null) {
            return null;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // A positive start timestamp wins and the offset fields are ignored; otherwise the date is
        // counted back from now.
        if (timeTag.startTimeStamp > 0) {
            calendar.setTimeInMillis(timeTag.startTimeStamp);
        } else {
            // 从当前日期往前推 offset 个日/月/年（由 offsetType 决定）
            int day = 0;
            int month = 0;
            int year = 0;

            // Only one of day, month or year gets a nonzero value, so the three add calls below
            // shift the date by one unit type only, and an unlisted offsetType leaves today's
            // date. Example: offsetType 1 with offset 3 sets month to -3, which gives the date
            // three months before today.
            switch (timeTag.offsetType) {
                case 0:
                    day = 0 - timeTag.offset;
                    break;
                case 1:
                    month = 0 - timeTag.offset;
                    break;
                case 2:
                    year = 0 - timeTag.offset;
                    break;
            }

            calendar.add(java.util.Calendar.DAY_OF_MONTH, day);
            calendar.add(java.util.Calendar.MONTH, month);
            calendar.add(java.util.Calendar.YEAR, year);
        }

        Calendar time = new Calendar();
        time.setYear(calendar.get(java.util.Calendar.YEAR));
        int month = calendar.get(java.util.Calendar.MONTH);
        // java.util.Calendar numbers months from 0, so a MONTH of 0 is stored as month 1.
        time.setMonth(month + 1);
        time.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));

        return time;
    }

    @Override
    public Calendar getCurrentCalendar(SearchTimeTag timeTag) {
        Calendar time = new Calendar();
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        // Without a positive end timestamp the current date is used.
        if (timeTag.endTimeStamp > 0) {
            calendar.setTimeInMillis(timeTag.endTimeStamp);
        }
        time.setYear(calendar.get(java.util.Calendar.YEAR));
        int month = calendar.get(java.util.Calendar.MONTH);
        time.setMonth(month + 1);
        time.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));

        return time;
    }

}
