/*
 * Gives typed access to the icon-text detail layout: a content TextView and two ImageViews, logo
 * and ivRight, under a LinearLayout root. Callers either use inflate, which always routes through
 * bind, or call bind directly on a view already inflated from the same layout. bind checks
 * content, iv_right and logo in that order and stops at the first one missing.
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

public final class LayoutDetailComponentIconTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView content;

    public final ImageView ivRight;

    public final ImageView logo;

    private LayoutDetailComponentIconTextBinding(LinearLayout rootView, TextView content, ImageView ivRight, ImageView logo) {
        this.rootView = rootView;
        this.content = content;
        this.ivRight = ivRight;
        this.logo = logo;
    }

    /**
     * Satisfies ViewBinding by returning the same object as getRootView, typed as View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228219);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228219);
        return rootView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentIconTextBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228216);
        LayoutDetailComponentIconTextBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228216);
        return inflate;
    }

    public static LayoutDetailComponentIconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228217);
        // Attaching is left to the check below; passing the parent here lets the inflater build
        // layout params for it, and viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_icon_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentIconTextBinding bind = bind(inflate);
        AppMethodBeat.o(228217);
        return bind;
    }

    public static LayoutDetailComponentIconTextBinding bind(View view) {
        AppMethodBeat.i(228218);
        // The lookups run in the order content, iv_right, logo, and id is overwritten each time,
        // so the throw below reports the first ID that was not found; if all three exist, id ends
        // as R.id.logo and is not used.
        int id = R.id.content;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.iv_right;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.logo;
                ImageView imageView2 = (ImageView) view.findViewById(id);
                if (imageView2 != null) {
                    LayoutDetailComponentIconTextBinding layoutDetailComponentIconTextBinding = new LayoutDetailComponentIconTextBinding((LinearLayout) view, textView, imageView, imageView2);
                    AppMethodBeat.o(228218);
                    return layoutDetailComponentIconTextBinding;
                }
            }
        }
        // AppMethodBeat.o is still called on this failing path before the exception leaves,
        // keeping it paired with the i call at entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228218);
        throw nullPointerException;
    }
}
