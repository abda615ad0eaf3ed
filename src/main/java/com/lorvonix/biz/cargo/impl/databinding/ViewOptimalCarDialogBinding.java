/*
 * Binds the view_optimal_car_dialog layout, whose root is a CargoDriverMsgLayout with no children
 * looked up. bind null-checks the root and casts it, and uses that one object both as the root and
 * as flRnContainer. inflate builds the tree and always ends in bind. Every public method brackets
 * its body with AppMethodBeat entry and exit calls.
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
import com.lorvonix.biz.cargo.impl.common.view.CargoDriverMsgLayout;

public final class ViewOptimalCarDialogBinding implements ViewBinding {
    @NonNull
    private final CargoDriverMsgLayout rootView;

    /**
     * The same object as rootView, since bind fills both from the one view it receives; no child
     * lookup is done.
     */
    @NonNull
    public final CargoDriverMsgLayout flRnContainer;

    private ViewOptimalCarDialogBinding(@NonNull CargoDriverMsgLayout rootView,
            @NonNull CargoDriverMsgLayout flRnContainer) {
        this.rootView = rootView;
        this.flRnContainer = flRnContainer;
    }

    @Override
    @NonNull
    public CargoDriverMsgLayout getRoot() {
        AppMethodBeat.i(228857);
        CargoDriverMsgLayout cargoDriverMsgLayout = rootView;
        AppMethodBeat.o(228857);
        return cargoDriverMsgLayout;
    }

    @NonNull
    public static ViewOptimalCarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228854);
        ViewOptimalCarDialogBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228854);
        return inflate;
    }

    /**
     * The inflater never attaches; a true attachToParent adds the root through parent.addView, so
     * parent must not be null then.
     */
    @NonNull
    public static ViewOptimalCarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228855);
        View root = inflater.inflate(R.layout.view_optimal_car_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewOptimalCarDialogBinding bind = bind(root);
        AppMethodBeat.o(228855);
        return bind;
    }

    @NonNull
    public static ViewOptimalCarDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228856);
        // A null root throws a NullPointerException with the message rootView, after the exit
        // trace call keeps entry and exit paired.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(228856);
            throw nullPointerException;
        }

        // The cast throws ClassCastException if the root is not a CargoDriverMsgLayout.
        CargoDriverMsgLayout flRnContainer = (CargoDriverMsgLayout) rootView;

        ViewOptimalCarDialogBinding viewOptimalCarDialogBinding = new ViewOptimalCarDialogBinding((CargoDriverMsgLayout) rootView, flRnContainer);
        AppMethodBeat.o(228856);
        return viewOptimalCarDialogBinding;
    }
}
