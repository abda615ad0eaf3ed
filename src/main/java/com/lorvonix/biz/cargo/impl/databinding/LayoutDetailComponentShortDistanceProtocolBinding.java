/*
 * Wraps a view inflated from layout_detail_component_short_distance_protocol whose root is a
 * LinearLayout, and exposes that one root twice: through getRoot() and through the public
 * container field. Both inflate overloads end in bind, which is the only place a binding is built;
 * the one-argument overload inflates with no parent and attaches nothing. Every method brackets
 * its body with AppMethodBeat.i and AppMethodBeat.o calls that carry the same id, and the exit
 * call also runs just before an exception is thrown.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentShortDistanceProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Private, so instances come only from bind, which passes the same LinearLayout as both
     * rootView and container.
     */
    private LayoutDetailComponentShortDistanceProtocolBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228283);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228283);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceProtocolBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228280);
        LayoutDetailComponentShortDistanceProtocolBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228280);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceProtocolBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228281);
        LayoutDetailComponentShortDistanceProtocolBinding bind;
        // Inflates with attachToParent false even when attaching is wanted, so the returned View
        // is the layout's own root rather than the parent; a non-null parent still supplies layout
        // params. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_detail_component_short_distance_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228281);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentShortDistanceProtocolBinding bind(
            @NonNull View rootView) {
        AppMethodBeat.i(228282);
        // No child lookups happen, because the root itself serves as the container; a null root
        // throws NullPointerException("rootView"), and a root that is not a LinearLayout fails the
        // cast with ClassCastException.
        if (rootView != null) {
            LinearLayout container = (LinearLayout) rootView;
            LayoutDetailComponentShortDistanceProtocolBinding linearLayout = new LayoutDetailComponentShortDistanceProtocolBinding((LinearLayout) rootView, container);
            AppMethodBeat.o(228282);
            return linearLayout;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228282);
        throw nullPointerException;
    }
}
