/*
 * Pairs a presenter with a view for the distance picker: the view is attached to the presenter,
 * receives filter attribute lists and chosen distances, and is detached when done.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;

import java.util.List;

public class DistancePickerContract {
    public interface IPresenter<T> {
        void refreshSourceData(List<FilterAttrBean<T>> attrs);

        void attach(IView<T> view);

        void detach();
    }

    public interface IView<T> {
        void refreshView(List<FilterAttrBean<T>> attrs);

        void setSelectedDistance(List<T> attrs);
    }
}
