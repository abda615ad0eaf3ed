/*
 * Binds a view inflated from layout_detail_share_extension, rooted in a LinearLayout, to a single
 * required ImageView named image. inflate creates the view from the layout and hands it to bind,
 * which finds image by id and returns the binding only when it exists. If image is missing, bind
 * throws a NullPointerException naming its id. Each method is wrapped in AppMethodBeat.i and
 * AppMethodBeat.o calls that share an id, and the exit call also runs before the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailShareExtensionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    private LayoutDetailShareExtensionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228315);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228315);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailShareExtensionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228312);
        LayoutDetailShareExtensionBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228312);
        return inflate;
    }

    @NonNull
    public static LayoutDetailShareExtensionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228313);
        LayoutDetailShareExtensionBinding bind;
        // Passing false returns the layout root itself for bind; attaching is done explicitly
        // afterward, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_share_extension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228313);
        return bind;
    }

    @NonNull
    public static LayoutDetailShareExtensionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228314);
        // With only one lookup, i never changes, so a failure always reports R.id.image.
        int i = R.id.image;
        ImageView image = (ImageView) rootView.findViewById(i);
        if (image != null) {
            // A root that is not a LinearLayout throws ClassCastException here instead of
            // producing a binding.
            LayoutDetailShareExtensionBinding linearLayout = new LayoutDetailShareExtensionBinding((LinearLayout) rootView, image);
            AppMethodBeat.o(228314);
            return linearLayout;
        }
        // The id is converted to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228314);
        throw nullPointerException;
    }
}
