/*
 * Caches child view lookups in a SparseArray stored as the root view's tag, keyed by view id, so
 * repeated lookups skip findViewById. getView and getViewById follow the same steps.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.util.SparseArray;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 *
 * 通用 ViewHolder 工具类
 *
 */
@SuppressWarnings("unchecked")
public class ViewHolder {
    /**
     * @param root 根容器
     * @param viewId 控件 Id
     */
    public static <T extends View> T getView(View root, int viewId) {
        AppMethodBeat.i(230390);
        // The root's tag must be empty or this same SparseArray. Any other tag object makes the
        // cast throw ClassCastException.
        SparseArray<View> holder = (SparseArray) root.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            root.setTag(holder);
        }
        View child = holder.get(viewId);
        // A null result from findViewById is stored as null, so lookups of a missing id search
        // again on every call.
        if (child == null) {
            child = root.findViewById(viewId);
            holder.put(viewId, child);
        }
        AppMethodBeat.o(230390);
        // The cast is unchecked; if T does not match the real view type, the failure shows up at
        // the caller's assignment.
        return (T) child;
    }

    public static <T extends View> T getViewById(View root, int viewId) {
        AppMethodBeat.i(230391);
        SparseArray<View> holder = (SparseArray) root.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            root.setTag(holder);
        }
        View child = holder.get(viewId);
        if (child == null) {
            child = root.findViewById(viewId);
            holder.put(viewId, child);
        }
        T result = (T)child;
        AppMethodBeat.o(230391);
        return result;
    }

}
