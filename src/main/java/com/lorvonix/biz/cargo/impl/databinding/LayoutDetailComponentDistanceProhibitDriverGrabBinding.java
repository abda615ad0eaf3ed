/*
 * Binds the single TextView, tvContent, of the
 * layout_detail_component_distance_prohibit_driver_grab layout, whose root is a FrameLayout. With
 * only one child, the check is one early throw instead of a nested chain. inflate creates the tree
 * and delegates to bind, which either returns the binding or throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentDistanceProhibitDriverGrabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvContent;

    private LayoutDetailComponentDistanceProhibitDriverGrabBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentDistanceProhibitDriverGrabBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228200);
        LayoutDetailComponentDistanceProhibitDriverGrabBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228200);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentDistanceProhibitDriverGrabBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228201);
        // Attaching is left to the addView call below so that the returned View is the inflated
        // FrameLayout, not the parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_detail_component_distance_prohibit_driver_grab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentDistanceProhibitDriverGrabBinding inflate = bind(root);
        AppMethodBeat.o(228201);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentDistanceProhibitDriverGrabBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228202);
        // R.id.tv_content is the only required child, so its absence is the one lookup failure
        // bind can report.
        int id = R.id.tv_content;

        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
            // The message appends the full resource name of tv_content, and the trace exit is
            // recorded before the throw.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(228202);
            throw nullPointerException;
        }

        // The cast comes after the lookup; a root that is not a FrameLayout throws
        // ClassCastException here.
        LayoutDetailComponentDistanceProhibitDriverGrabBinding layoutDetailComponentDistanceProhibitDriverGrabBinding = new LayoutDetailComponentDistanceProhibitDriverGrabBinding((FrameLayout)rootView, tvContent);
        AppMethodBeat.o(228202);
        return layoutDetailComponentDistanceProhibitDriverGrabBinding;
    }
}
