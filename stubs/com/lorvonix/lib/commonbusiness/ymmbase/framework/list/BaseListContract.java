// Stand-in for the maker's list library interface
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract: the view and presenter of a
// paged list screen.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.content.Context;

import java.util.List;

public interface BaseListContract {

    interface View {
        Context getContext();

        boolean isActive();

        void setPresenter(Presenter presenter);

        void showLoadingView();

        void showContentView();

        void showEmptyView();

        void showErrorView(String errorTip);

        void setContent(List data);

        void addContent(List data);
    }

    interface Presenter {
        void start();

        PageRetriever getPageRetriever();

        Refresher getRefresher();
    }
}
