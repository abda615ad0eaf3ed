/*
 * Binds one row of the order-method filter list, a LinearLayout with a title TextView and two
 * selection ImageViews. The one-argument inflate forwards to the three-argument inflate, which
 * inflates, attaches only on request and calls bind. bind checks the three children in turn and
 * either builds the holder or throws, naming the missing one. inflate, bind and getRoot each
 * bracket their body with AppMethodBeat.i and AppMethodBeat.o under the same number on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoItemOrderMethodFilterBinding implements ViewBinding {
    public final TextView orderMethodFilterTitle;
    /**
     * There are two separate selection images, and bind requires both ids to be present in the
     * layout.
     */
    public final ImageView orderMethodSelectedImg;
    public final ImageView orderMethodSelectedImgHcb;

    private final LinearLayout rootView;

    /**
     * Returns the LinearLayout from getRootView widened to View, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(226881);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(226881);
        return rootView;
    }

    private CargoItemOrderMethodFilterBinding(LinearLayout rootView, TextView orderMethodFilterTitle, ImageView orderMethodSelectedImg, ImageView orderMethodSelectedImgHcb) {
        this.rootView = rootView;
        this.orderMethodFilterTitle = orderMethodFilterTitle;
        this.orderMethodSelectedImg = orderMethodSelectedImg;
        this.orderMethodSelectedImgHcb = orderMethodSelectedImgHcb;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Forwards with a null parent and false, so the row comes back unattached and without
     * parent-derived layout params.
     */
    public static CargoItemOrderMethodFilterBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(226878);
        CargoItemOrderMethodFilterBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(226878);
        return inflate;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true. A null viewGroup is
     * acceptable only when attachToParent is false.
     */
    public static CargoItemOrderMethodFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(226879);
        View inflate = layoutInflater.inflate(R.layout.cargo_item_order_method_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        CargoItemOrderMethodFilterBinding bind = bind(inflate);
        AppMethodBeat.o(226879);
        return bind;
    }

    public static CargoItemOrderMethodFilterBinding bind(View view) {
        AppMethodBeat.i(226880);
        // id tracks the lookup in progress, so if order_method_selected_img is missing, id stays
        // at that entry and the exception names it.
        int id = R.id.order_method_filter_title;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.order_method_selected_img;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.order_method_selected_img_hcb;
                ImageView imageView2 = (ImageView) view.findViewById(id);
                if (imageView2 != null) {
                    // The root must be the layout's LinearLayout; a root of any other type throws
                    // ClassCastException here.
                    CargoItemOrderMethodFilterBinding cargoItemOrderMethodFilterBinding = new CargoItemOrderMethodFilterBinding((LinearLayout) view, textView, imageView, imageView2);
                    AppMethodBeat.o(226880);
                    return cargoItemOrderMethodFilterBinding;
                }
            }
        }
        // Built only after a lookup returns null; the resource name of the last id tried goes into
        // the message, and the trace exit is recorded before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(226880);
        throw nullPointerException;
    }
}
