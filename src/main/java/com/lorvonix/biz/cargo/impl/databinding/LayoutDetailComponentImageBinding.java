/*
 * Binds a layout whose root is itself the only view, an ImageView, so no child lookups are needed.
 * inflate creates the view and hands it to bind, which casts the root and stores it in both
 * fields.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentImageBinding implements ViewBinding {
    private final ImageView rootView;

    /**
     * Same object as rootView: bind passes the one ImageView for both constructor parameters.
     */
    public final ImageView image;

    private LayoutDetailComponentImageBinding(ImageView rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228223);
        ImageView rootView2 = getRootView();
        AppMethodBeat.o(228223);
        return rootView2;
    }

    public ImageView getRootView() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false): no parent and no attachment.
     */
    public static LayoutDetailComponentImageBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228220);
        LayoutDetailComponentImageBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228220);
        return inflate;
    }

    public static LayoutDetailComponentImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228221);
        // Inflated without attaching; when attachToParent is true, the view is added to viewGroup
        // by hand, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentImageBinding bind = bind(inflate);
        AppMethodBeat.o(228221);
        return bind;
    }

    public static LayoutDetailComponentImageBinding bind(View view) {
        AppMethodBeat.i(228222);
        // Only null is rejected here, with an exception naming rootView; a non-null root that is
        // not an ImageView fails the cast below with ClassCastException instead.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            LayoutDetailComponentImageBinding layoutDetailComponentImageBinding = new LayoutDetailComponentImageBinding(imageView, imageView);
            AppMethodBeat.o(228222);
            return layoutDetailComponentImageBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228222);
        throw nullPointerException;
    }
}
