/*
 * Wraps the cargo_activity_cargo_hcb_subscribe_cargo_layout layout, whose only bound view is its
 * FrameLayout root. bind does no ID lookups: it rejects null and casts the root, storing it in
 * both the private rootView and the public rootFramelayout field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoActivityCargoHcbSubscribeCargoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, exposed publicly; no child lookup is involved.
     */
    @NonNull
    public final FrameLayout rootFramelayout;

    private CargoActivityCargoHcbSubscribeCargoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootFramelayout) {
        this.rootView = rootView;
        this.rootFramelayout = rootFramelayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226741);
        FrameLayout root = rootView;
        AppMethodBeat.o(226741);
        return root;
    }

    @NonNull
    public static CargoActivityCargoHcbSubscribeCargoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226738);
        // Standalone inflation: no parent, nothing attached.
        CargoActivityCargoHcbSubscribeCargoLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226738);
        return binding;
    }

    @NonNull
    public static CargoActivityCargoHcbSubscribeCargoLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226739);
        // Inflated with attach false so the returned view is the FrameLayout root itself;
        // attaching is done afterwards if requested.
        View root = inflater.inflate(R.layout.cargo_activity_cargo_hcb_subscribe_cargo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityCargoHcbSubscribeCargoLayoutBinding binding = bind(root);
        AppMethodBeat.o(226739);
        return binding;
    }

    @NonNull
    public static CargoActivityCargoHcbSubscribeCargoLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226740);
        // The only check bind makes: a null root fails with a NullPointerException naming the
        // parameter, and the trace exit call is still made first.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(226740);
            throw e;
        }

        // A root of any other type throws ClassCastException here; otherwise this reference and
        // the constructor's first argument are the same view.
        FrameLayout rootFramelayout = (FrameLayout) rootView;

        CargoActivityCargoHcbSubscribeCargoLayoutBinding binding = new CargoActivityCargoHcbSubscribeCargoLayoutBinding((FrameLayout) rootView,
                rootFramelayout);
        AppMethodBeat.o(226740);
        return binding;
    }
}
