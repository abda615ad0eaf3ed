/*
 * Binds the layout_activity_route_line layout, a RelativeLayout root with three required children.
 * inflate creates the view tree and hands it to bind. bind checks image_bg, root_container and
 * view_lin in that order, stopping at the first missing one with a NullPointerException that names
 * it. Only then is the root cast and the binding built.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutActivityRouteLineBinding implements ViewBinding {

    public final ImageView imageBg;

    /**
     * A FrameLayout child found by the id root_container; it is not the layout root, which is
     * rootView.
     */
    public final FrameLayout rootContainer;

    private final RelativeLayout rootView;

    /**
     * Held as plain View, so bind applies no cast and any view class with this id fits.
     */
    public final View viewLin;

    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218952);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(218952);
        return root;
    }

    /**
     * Private: only bind, after its null checks, creates instances.
     */
    private LayoutActivityRouteLineBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView imageBg, @NonNull FrameLayout rootContainer, @NonNull View viewLin) {
        this.rootView = rootView;
        this.imageBg = imageBg;
        this.rootContainer = rootContainer;
        this.viewLin = viewLin;
    }

    public @NonNull RelativeLayout getRoot_2() {
        return rootView;
    }

    public static @NonNull LayoutActivityRouteLineBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218949);
        LayoutActivityRouteLineBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218949);
        return binding;
    }

    /**
     * The inflater call never attaches; addView does it when attachToParent is true, which then
     * requires a parent.
     */
    public static @NonNull LayoutActivityRouteLineBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218950);
        View root = inflater.inflate(R.layout.layout_activity_route_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutActivityRouteLineBinding binding = bind(root);
        AppMethodBeat.o(218950);
        return binding;
    }

    public static @NonNull LayoutActivityRouteLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218951);
        int id;
        // A null lookup breaks out of this block to the throw, so a binding is never built with a
        // missing child.
        missingId:
        {
            id = R.id.image_bg;
            ImageView imageBg = (ImageView) rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.root_container;
            FrameLayout rootContainer = (FrameLayout) rootView.findViewById(id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.view_lin;
            View viewLin = rootView.findViewById(id);
            if (viewLin == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only here, after all three children were found.
            LayoutActivityRouteLineBinding binding = new LayoutActivityRouteLineBinding((RelativeLayout) rootView,
                    imageBg, rootContainer, viewLin);
            AppMethodBeat.o(218951);
            return binding;
        }
        // id holds the failed lookup; a missing root_container yields a message ending in
        // :id/root_container.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218951);
        throw e;
    }
}
