/*
 * Binds the layout_intelligence_item layout, whose RelativeLayout root must contain a FrameLayout
 * with id container and a TextView with id text. The inflate overloads inflate that layout and
 * pass its root to bind. bind checks the two ids in order and either returns a binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView text;

    /**
     * Private, so instances come only from bind after every view has been found, which is why the
     * public fields are never null.
     */
    private LayoutIntelligenceItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219009);
        LayoutIntelligenceItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219009);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(219010);
        // attachToRoot is false so the returned view is the inflated root; passing parent still
        // lets the inflater build layout params for it from the parent's type.
        View root = inflater.inflate(R.layout.layout_intelligence_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceItemBinding binding = bind(root);
        AppMethodBeat.o(219010);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219011);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If container is missing, text is never looked up, and the message names only container.
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            LayoutIntelligenceItemBinding binding = new LayoutIntelligenceItemBinding((RelativeLayout) rootView,
                    container, text);
            AppMethodBeat.o(219011);
            return binding;
        }
        // Resolves the failing numeric id to its full resource name, in package:type/entry form,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219011);
        throw exception;
    }
}
