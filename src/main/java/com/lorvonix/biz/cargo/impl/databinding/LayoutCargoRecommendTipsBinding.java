/*
 * Exposes the layout_cargo_recommend_tips tree, a LinearLayout root containing one ImageView,
 * through the image field. inflate builds the tree, optionally attaches it, and calls bind. bind
 * performs the single id lookup and throws a NullPointerException naming image when it fails, so a
 * returned binding always holds a non-null image.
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

public final class LayoutCargoRecommendTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;

    /**
     * Called only after bind has confirmed the ImageView exists.
     */
    private LayoutCargoRecommendTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargoRecommendTipsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228112);
        LayoutCargoRecommendTipsBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228112);
        return result;
    }

    @NonNull
    public static LayoutCargoRecommendTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228113);
        // The parent is used to derive the root's layout params. addView below performs the
        // attach, so passing attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_cargo_recommend_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargoRecommendTipsBinding result = bind(root);
        AppMethodBeat.o(228113);
        return result;
    }

    @NonNull
    public static LayoutCargoRecommendTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228114);
        // With a single required child, a plain if replaces the labeled-block pattern; the id is
        // kept in a local so the error can report its name.
        int id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(228114);
            throw exception;
        }

        // Requires the layout's root element to be a LinearLayout, or the cast throws
        // ClassCastException.
        LayoutCargoRecommendTipsBinding result = new LayoutCargoRecommendTipsBinding((LinearLayout) rootView, image);
        AppMethodBeat.o(228114);
        return result;
    }
}
