/*
 * Wraps the layout_cargo_detail_place_holder tree, a FrameLayout root with one FrameLayout child,
 * in a binding that exposes the child as flContent. inflate creates the tree and passes it to
 * bind. Because there is only one required child, bind checks it with a plain if instead of a
 * labeled block. A tree without fl_content produces a NullPointerException naming that id.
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

public final class LayoutCargoDetailPlaceHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flContent;

    /**
     * Private so bind's null check on flContent always runs before construction.
     */
    private LayoutCargoDetailPlaceHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoDetailPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228104);
        LayoutCargoDetailPlaceHolderBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228104);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228105);
        // The parent provides layout params only. Attachment happens through addView when
        // requested, and requesting it with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_cargo_detail_place_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoDetailPlaceHolderBinding result = bind(root);
        AppMethodBeat.o(228105);
        return result;
    }

    @NonNull
    public static LayoutCargoDetailPlaceHolderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228106);
        // fl_content is the only lookup, so its id can be used directly in the error message
        // without tracking which search failed.
        int id = R.id.fl_content;
        FrameLayout flContent = rootView.findViewById(id);
        if (flContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(228106);
            throw exception;
        }

        // The cast assumes the root element is itself a FrameLayout; otherwise ClassCastException
        // is thrown.
        LayoutCargoDetailPlaceHolderBinding result = new LayoutCargoDetailPlaceHolderBinding((FrameLayout) rootView,
                flContent);
        AppMethodBeat.o(228106);
        return result;
    }
}
