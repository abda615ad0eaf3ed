/*
 * Holds typed references to the key-value detail layout: a title TextView, a description layout,
 * an extension layout, and a container LinearLayout along with a FrameLayout parent, all under a
 * LinearLayout root. inflate creates the view from the layout resource and hands it to bind; bind
 * may also be called directly on a view inflated elsewhere from the same layout. Every method
 * brackets its work with AppMethodBeat.i and o under one number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentKeyValueBinding implements ViewBinding {
    /**
     * Not looked up: bind casts the view it receives, so this is the view passed to bind itself.
     */
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final FrameLayout flContainerParent;

    public final LinearLayout llDesc;

    public final LinearLayout llExtension;

    public final TextView title;

    private LayoutDetailComponentKeyValueBinding(LinearLayout rootView, LinearLayout container, FrameLayout flContainerParent, LinearLayout llDesc, LinearLayout llExtension, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.flContainerParent = flContainerParent;
        this.llDesc = llDesc;
        this.llExtension = llExtension;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228231);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228231);
        return rootView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentKeyValueBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228228);
        // Same as inflate(layoutInflater, null, false); the result has no parent.
        LayoutDetailComponentKeyValueBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228228);
        return inflate;
    }

    public static LayoutDetailComponentKeyValueBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228229);
        // The inflater never attaches; the separate addView below makes attachToParent the only
        // switch and needs viewGroup non-null when it is true.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_key_value, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentKeyValueBinding bind = bind(inflate);
        AppMethodBeat.o(228229);
        return bind;
    }

    public static LayoutDetailComponentKeyValueBinding bind(View view) {
        AppMethodBeat.i(228230);
        // Five lookups run in the order container, fl_container_parent, ll_desc, ll_extension,
        // title, each nested in the previous null check; a failure at any step jumps to the throw
        // with id still holding that step's ID, e.g. R.id.ll_desc if only the description layout
        // is missing.
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.fl_container_parent;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
            if (frameLayout != null) {
                id = R.id.ll_desc;
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
                if (linearLayout2 != null) {
                    id = R.id.ll_extension;
                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(id);
                    if (linearLayout3 != null) {
                        id = R.id.title;
                        TextView textView = (TextView) view.findViewById(id);
                        if (textView != null) {
                            // The root cast runs only after all five children have been found.
                            LayoutDetailComponentKeyValueBinding layoutDetailComponentKeyValueBinding = new LayoutDetailComponentKeyValueBinding((LinearLayout) view, linearLayout, frameLayout, linearLayout2, linearLayout3, textView);
                            AppMethodBeat.o(228230);
                            return layoutDetailComponentKeyValueBinding;
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228230);
        throw nullPointerException;
    }
}
