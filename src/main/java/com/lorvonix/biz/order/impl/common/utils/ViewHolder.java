/*
 * Caches child views of a root view in a SparseArray kept as the root's plain tag, so repeated
 * lookups skip findViewById. The root's tag must hold nothing else, since it is cast to
 * SparseArray and any other type throws ClassCastException.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.util.SparseArray;
import android.view.View;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class ViewHolder {

    public static <T extends View> T getView(View rootView, int id) {
        SparseArray<View> views = (SparseArray<View>) rootView.getTag();

        if (views == null) {
            views = new SparseArray<View>();
            rootView.setTag(views);
        }

        View view = views.get(id);
        // A missing child is cached as null, so later calls repeat findViewById and log again.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
            if (view == null) {
                // Reports the missing view to the monitor log under model "order"; getViewById
                // below does the same lookup without this report.
                YmmLogger.monitorLog().model("order").scenario("npe").info().enqueue();
            }

        }

        return (T) view;
    }

    public static <T extends View> T getViewById(View rootView, int id) {

        SparseArray<View> views = (SparseArray<View>) rootView.getTag();

        if (views == null) {
            views = new SparseArray<View>();
            rootView.setTag(views);
        }

        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
