/*
 * Presenter for a search list: it is bound to its view and told when list parameters change.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ISearchListPresenter  extends BaseListContract.Presenter {

    void bindSearchListView(ISearchListView searchListView);

    void onListParamChanged(@Event int event);

    /**
     * Source-only annotation; REFRESH is its only defined event.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Event {
        int REFRESH = 1;
    }
}
