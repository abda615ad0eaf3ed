/*
 * Caches child views of a list-item view so repeated lookups skip findViewById. The cache is a
 * SparseArray keyed by view id and stored as the item view's tag, so it lives exactly as long as
 * that view. Both methods run the same code.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.utils;

import android.util.SparseArray;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TradeViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View convertView, int id) {
        AppMethodBeat.i(207541);
        // The tag must be null or a SparseArray<View>. Any other tag object causes a
        // ClassCastException here.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing child is cached as null, so its lookup runs findViewById again on the next
        // call.
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        AppMethodBeat.o(207541);
        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewById(View convertView, int id) {
        AppMethodBeat.i(207542);
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        AppMethodBeat.o(207542);
        return (T) childView;
    }
}
