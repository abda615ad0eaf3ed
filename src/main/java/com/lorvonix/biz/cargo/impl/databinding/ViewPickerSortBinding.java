/*
 * Gives typed access to the root, list and outer view of the view_picker_sort layout. Both inflate
 * overloads build the view and hand it to bind; bind can also be called on a view tree that
 * already exists. bind looks up each required child by ID and either returns a new binding or
 * throws NullPointerException naming the missing view. The root is exposed twice, as rootView and
 * as ldrlContainer. Every method pairs AppMethodBeat.i and AppMethodBeat.o with one number per
 * method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;

public final class ViewPickerSortBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    /**
     * Same object as rootView: bind takes it by casting the root, not by a child lookup.
     */
    @NonNull
    public final ListenedDrawLinearLayout ldrlContainer;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View viewOuter;

    private ViewPickerSortBinding(@NonNull ListenedDrawLinearLayout rootView,
                                  @NonNull ListenedDrawLinearLayout ldrlContainer, @NonNull RecyclerView rvList,
                                  @NonNull View viewOuter) {
        this.rootView = rootView;
        this.ldrlContainer = ldrlContainer;
        this.rvList = rvList;
        this.viewOuter = viewOuter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228901);
        ListenedDrawLinearLayout root = rootView;
        AppMethodBeat.o(228901);
        return root;
    }

    @NonNull
    public static ViewPickerSortBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228898);
        // A null parent and false mean the root gets no LayoutParams from a parent and stays
        // detached.
        ViewPickerSortBinding viewPickerSortBinding = inflate(inflater, null, false);
        AppMethodBeat.o(228898);
        return viewPickerSortBinding;
    }

    @NonNull
    public static ViewPickerSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        AppMethodBeat.i(228899);
        // The inflater is told never to attach; parent only supplies LayoutParams for the root,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_picker_sort, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickerSortBinding viewPickerSortBinding = bind(root);
        AppMethodBeat.o(228899);
        return viewPickerSortBinding;
    }

    @NonNull
    public static ViewPickerSortBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228900);
        // This cast runs before any lookup, so a root that is not a ListenedDrawLinearLayout fails
        // with ClassCastException rather than with the missing-view error.
        ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Children are checked in this order, and the first missing one ends the search, so
            // only that one is reported.
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            ViewPickerSortBinding viewPickerSortBinding = new ViewPickerSortBinding((ListenedDrawLinearLayout) rootView,
                ldrlContainer, rvList, viewOuter);
            AppMethodBeat.o(228900);
            return viewPickerSortBinding;
        }
        // Reached only through a break. For example, with rv_list found but view_outer absent, id
        // is R.id.view_outer, and getResourceName gives a name of the form package:id/view_outer
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // The o call comes before the throw so the trace pair also closes on the failure path.
        AppMethodBeat.o(228900);
        throw nullPointerException;
    }
}
