/*
 * Binds the dynamic order-method filter dialog menu, whose ListenedDrawRelativeLayout root holds a
 * recycler list and an order row with a clear TextView and a confirm Button. The one-argument
 * inflate forwards to the three-argument inflate, which inflates, attaches only on request and
 * passes the root to bind. bind finds four children in a fixed order and throws, naming the first
 * one missing. inflate, bind and getRoot each pair AppMethodBeat.i and AppMethodBeat.o under one
 * number on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public final class CargoLayoutDialogOrdermethodFilterDynamicMenuBinding implements ViewBinding {
    public final TextView clearOrderBtn;
    public final Button confirmOrderBtn;
    public final XRecyclerView filterOrderMethodList;
    public final LinearLayout orderLayout;
    /**
     * This is the same object as rootView, because bind passes the one cast root for both and
     * never looks the root up by id.
     */
    public final ListenedDrawRelativeLayout rootLayout;

    /**
     * Returned by getRoot as View and by getRootView with its concrete type.
     */
    private final ListenedDrawRelativeLayout rootView;

    /**
     * Widens the root from getRootView to View, with trace markers around the call.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226889);
        ListenedDrawRelativeLayout rootView = getRootView();
        AppMethodBeat.o(226889);
        return rootView;
    }

    private CargoLayoutDialogOrdermethodFilterDynamicMenuBinding(ListenedDrawRelativeLayout rootView, TextView clearOrderBtn, Button confirmOrderBtn, XRecyclerView filterOrderMethodList, LinearLayout orderLayout, ListenedDrawRelativeLayout rootLayout) {
        this.rootView = rootView;
        this.clearOrderBtn = clearOrderBtn;
        this.confirmOrderBtn = confirmOrderBtn;
        this.filterOrderMethodList = filterOrderMethodList;
        this.orderLayout = orderLayout;
        this.rootLayout = rootLayout;
    }

    public ListenedDrawRelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Forwards with a null parent and false, so the menu is detached and has no layout params from
     * a container.
     */
    public static CargoLayoutDialogOrdermethodFilterDynamicMenuBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226886);
        CargoLayoutDialogOrdermethodFilterDynamicMenuBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226886);
        return inflate;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true, so viewGroup must be
     * non-null in that case.
     */
    public static CargoLayoutDialogOrdermethodFilterDynamicMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226887);
        View inflate = layoutInflater.inflate(R.layout.cargo_layout_dialog_ordermethod_filter_dynamic_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoLayoutDialogOrdermethodFilterDynamicMenuBinding bind = bind(inflate);
        AppMethodBeat.o(226887);
        return bind;
    }

    public static CargoLayoutDialogOrdermethodFilterDynamicMenuBinding bind(View view) {
        AppMethodBeat.i(226888);
        // id is reassigned before each lookup; for example, if the clear and confirm buttons are
        // found but the list is not, id holds filter_order_method_list when the exception is
        // built.
        int id = R.id.clear_order_btn;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.confirm_order_btn;
            Button button = (Button) view.findViewById(id);
            if (button != null) {
                id = R.id.filter_order_method_list;
                XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(id);
                if (xRecyclerView != null) {
                    id = R.id.order_layout;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                    if (linearLayout != null) {
                        // Cast once and reused for both rootView and rootLayout; a root of any
                        // other type throws ClassCastException here.
                        ListenedDrawRelativeLayout listenedDrawRelativeLayout = (ListenedDrawRelativeLayout) view;
                        CargoLayoutDialogOrdermethodFilterDynamicMenuBinding cargoLayoutDialogOrdermethodFilterDynamicMenuBinding = new CargoLayoutDialogOrdermethodFilterDynamicMenuBinding(listenedDrawRelativeLayout, textView, button, xRecyclerView, linearLayout, listenedDrawRelativeLayout);
                        AppMethodBeat.o(226888);
                        return cargoLayoutDialogOrdermethodFilterDynamicMenuBinding;
                    }
                }
            }
        }
        // Reached after the first null lookup, with the package:type/entry name of that id in the
        // message and the trace exit recorded before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(226888);
        throw nullPointerException;
    }
}
