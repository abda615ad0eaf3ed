/*
 * Binds the layout_cargo_list_footer layout, whose root is a single TextView with no children to
 * look up. inflate creates that view and passes it to bind, which only checks for null and casts.
 * The binding therefore exposes nothing beyond getRoot.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCargoListFooterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutCargoListFooterBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228108);
        LayoutCargoListFooterBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228108);
        return result;
    }

    @NonNull
    public static LayoutCargoListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228109);
        // With attachToParent false the root stays detached but still gets layout params derived
        // from parent when one is given.
        View root = inflater.inflate(R.layout.layout_cargo_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoListFooterBinding result = bind(root);
        AppMethodBeat.o(228109);
        return result;
    }

    @NonNull
    public static LayoutCargoListFooterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228110);
        // Because there are no child ids to report, a null root gets a NullPointerException whose
        // message is just "rootView". The trace is closed first so entry and exit stay paired.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(228110);
            throw exception;
        }

        // The root view must be a TextView; any other type fails this cast with
        // ClassCastException.
        LayoutCargoListFooterBinding result = new LayoutCargoListFooterBinding((TextView) rootView);
        AppMethodBeat.o(228110);
        return result;
    }
}
