/*
 * Binds the layout_cargo_status layout, whose root element is a CargoStatusView. No child lookup
 * is needed, so bind only null-checks and casts the root. The result exposes that same view both
 * through getRoot and as statusView.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.CargoStatusView;

public final class LayoutCargoStatusBinding implements ViewBinding {
    @NonNull
    private final CargoStatusView rootView;
    @NonNull
    public final CargoStatusView statusView;

    /**
     * rootView and statusView receive the same object from bind, so either reference reaches the
     * same view.
     */
    private LayoutCargoStatusBinding(@NonNull CargoStatusView rootView, @NonNull CargoStatusView statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public CargoStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoStatusBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228116);
        LayoutCargoStatusBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228116);
        return result;
    }

    @NonNull
    public static LayoutCargoStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228117);
        // Attach is left false here and done with addView below, so the bound view is always the
        // inflated root.
        View root = inflater.inflate(R.layout.layout_cargo_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoStatusBinding result = bind(root);
        AppMethodBeat.o(228117);
        return result;
    }

    @NonNull
    public static LayoutCargoStatusBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228118);
        // A null root throws a NullPointerException with message "rootView", after the trace exit
        // call keeps entry and exit balanced.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(228118);
            throw exception;
        }

        // statusView is the root itself rather than a child found by id. A root that is not a
        // CargoStatusView fails here with ClassCastException.
        CargoStatusView statusView = (CargoStatusView) rootView;

        LayoutCargoStatusBinding result = new LayoutCargoStatusBinding((CargoStatusView) rootView, statusView);
        AppMethodBeat.o(228118);
        return result;
    }
}
