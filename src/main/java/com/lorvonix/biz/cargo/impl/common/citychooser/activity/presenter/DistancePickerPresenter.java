/*
 * Passes source data and picked distances straight to the attached view and does nothing while no
 * view is attached. attach stores the view, and detach clears both the view and the context, so
 * any call after detach is silently dropped.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;

import java.util.List;

public class DistancePickerPresenter<T> implements DistancePickerContract.IPresenter<T> {
    private DistancePickerContract.IView<T> mView;
    private Context mContext;

    public DistancePickerPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void refreshSourceData(List<FilterAttrBean<T>> attrs) {
        AppMethodBeat.i(221987);
        if (mView != null) {
            mView.refreshView(attrs);
        }
        AppMethodBeat.o(221987);
    }

    /**
     * Not part of IPresenter, so a caller needs the concrete presenter type to use it.
     */
    public void pickDistance(List<T> distance) {
        AppMethodBeat.i(221988);
        if (mView != null) {
            mView.setSelectedDistance(distance);
        }
        AppMethodBeat.o(221988);
    }

    @Override
    public void attach(DistancePickerContract.IView<T> view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
        mContext = null;
    }
}
