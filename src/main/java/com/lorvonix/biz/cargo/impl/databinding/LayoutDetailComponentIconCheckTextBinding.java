/*
 * Holds typed references to the icon-check-text detail layout: a root LinearLayout, an inner
 * container LinearLayout and a logo ImageView. The inflate overloads create the view and pass it
 * to bind, which looks up both children by ID and throws if either is missing. Every method pairs
 * AppMethodBeat.i and o calls with the same number around each exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentIconCheckTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final ImageView logo;

    private LayoutDetailComponentIconCheckTextBinding(LinearLayout rootView, LinearLayout container, ImageView logo) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228215);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228215);
        return rootView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentIconCheckTextBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228212);
        LayoutDetailComponentIconCheckTextBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228212);
        return inflate;
    }

    public static LayoutDetailComponentIconCheckTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228213);
        // Inflated with attach false, so attaching depends on attachToParent alone; a non-null
        // parent still lets the inflater build layout params for the view.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_icon_check_text, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentIconCheckTextBinding bind = bind(inflate);
        AppMethodBeat.o(228213);
        return bind;
    }

    public static LayoutDetailComponentIconCheckTextBinding bind(View view) {
        AppMethodBeat.i(228214);
        // id is updated before each lookup so the exception message names the view that came back
        // null, e.g. R.id.logo when container exists but logo does not.
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.logo;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                // The root is cast rather than looked up; if the root is not a LinearLayout, this
                // fails with ClassCastException after both children are found.
                LayoutDetailComponentIconCheckTextBinding layoutDetailComponentIconCheckTextBinding = new LayoutDetailComponentIconCheckTextBinding((LinearLayout) view, linearLayout, imageView);
                AppMethodBeat.o(228214);
                return layoutDetailComponentIconCheckTextBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228214);
        throw nullPointerException;
    }
}
