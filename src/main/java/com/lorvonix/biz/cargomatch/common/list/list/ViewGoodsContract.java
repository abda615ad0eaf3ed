package com.lorvonix.biz.cargomatch.common.list.list;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

public interface ViewGoodsContract extends BaseListContract {

    interface Presenter extends BaseListContract.Presenter {
        CargoFilter.Observer getFilterObserver();


        String getReportTabName();
    }

    interface View extends BaseListContract.View {
        /**
         * Lets presenters reset the list position after a filter change.
         */
        void scrollToTopWithoutAnim();

        /**
         * Back to the top of the list; a view without its own scroll animation jumps there.
         */
        default void scrollToTop() {
            scrollToTopWithoutAnim();
        }
    }
}
