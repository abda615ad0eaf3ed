/*
 * Binds the order-method filter menu layout, a ListenedDrawRelativeLayout root with one
 * XRecyclerView. The one-argument inflate forwards to the three-argument inflate, which inflates,
 * attaches only on request and calls bind. bind requires the list and throws if it is missing.
 * inflate, bind and getRoot each bracket their body with matching AppMethodBeat.i and
 * AppMethodBeat.o calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public final class CargoLayoutDialogOrdermethodFilterMenuBinding implements ViewBinding {
    public final XRecyclerView filterOrderMethodList;

    private final ListenedDrawRelativeLayout rootView;
    /**
     * Always the same object as rootView, because both come from one cast in bind and the
     * constructor is private.
     */
    public final ListenedDrawRelativeLayout rootLayout;

    /**
     * Returns the typed root widened to View, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226893);
        ListenedDrawRelativeLayout rootView = getRootView();
        AppMethodBeat.o(226893);
        return rootView;
    }

    private CargoLayoutDialogOrdermethodFilterMenuBinding(ListenedDrawRelativeLayout rootView, XRecyclerView filterOrderMethodList, ListenedDrawRelativeLayout rootLayout) {
        this.rootView = rootView;
        this.filterOrderMethodList = filterOrderMethodList;
        this.rootLayout = rootLayout;
    }

    public ListenedDrawRelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false): the menu is returned unattached.
     */
    public static CargoLayoutDialogOrdermethodFilterMenuBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226890);
        CargoLayoutDialogOrdermethodFilterMenuBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226890);
        return inflate;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true. When attachToParent is true, viewGroup
     * must be non-null.
     */
    public static CargoLayoutDialogOrdermethodFilterMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226891);
        View inflate = layoutInflater.inflate(R.layout.cargo_layout_dialog_ordermethod_filter_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoLayoutDialogOrdermethodFilterMenuBinding bind = bind(inflate);
        AppMethodBeat.o(226891);
        return bind;
    }

    public static CargoLayoutDialogOrdermethodFilterMenuBinding bind(View view) {
        AppMethodBeat.i(226892);
        // There is only one lookup, so on failure id is always filter_order_method_list.
        int id = R.id.filter_order_method_list;
        XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(id);
        if (xRecyclerView != null) {
            // The passed view must be the layout's ListenedDrawRelativeLayout root; any other type
            // throws ClassCastException here.
            ListenedDrawRelativeLayout listenedDrawRelativeLayout = (ListenedDrawRelativeLayout) view;
            CargoLayoutDialogOrdermethodFilterMenuBinding cargoLayoutDialogOrdermethodFilterMenuBinding = new CargoLayoutDialogOrdermethodFilterMenuBinding(listenedDrawRelativeLayout, xRecyclerView, listenedDrawRelativeLayout);
            AppMethodBeat.o(226892);
            return cargoLayoutDialogOrdermethodFilterMenuBinding;
        }
        // Thrown when the list is absent, with its resource name in the message and the trace exit
        // recorded first.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(226892);
        throw nullPointerException;
    }
}
