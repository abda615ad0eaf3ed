/*
 * Binds the layout_direct_share_tips layout, a LinearLayout root holding one required ImageView,
 * to typed fields. Inflating and binding follow the same path as the other bindings here: inflate
 * builds the view tree, and bind then finds the image by id or throws NullPointerException with
 * the resource name of that id.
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

public final class LayoutDirectShareTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Reached only from bind, after the image has been found.
     */
    private LayoutDirectShareTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228323);
        LinearLayout root = rootView;
        AppMethodBeat.o(228323);
        return root;
    }

    @NonNull
    public static LayoutDirectShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228320);
        LayoutDirectShareTipsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228320);
        return binding;
    }

    @NonNull
    public static LayoutDirectShareTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(228321);
        // With attachToParent false the root gets layout params from parent but stays detached.
        // With true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.layout_direct_share_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDirectShareTipsBinding binding = bind(root);
        AppMethodBeat.o(228321);
        return binding;
    }

    @NonNull
    public static LayoutDirectShareTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228322);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The only required lookup. If it fails, id is still R.id.image when the code reaches
            // the message below.
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            LayoutDirectShareTipsBinding binding = new LayoutDirectShareTipsBinding((LinearLayout) rootView, image);
            AppMethodBeat.o(228322);
            return binding;
        }
        // The exception message carries the full resource name, ending in id/image.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228322);
        throw exception;
    }
}
