/*
 * Binds the activity_intelligence layout, whose root is a RelativeLayout, to two ImageViews, a
 * FrameLayout container and a plain View. inflate builds the tree and passes its root to bind.
 * bind looks up the four IDs in order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing ID. getRoot hands back the
 * root bind received.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityIntelligenceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView collectionAnimation;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imageBg;

    /**
     * Typed as plain View, so any kind of view with ID view_lin satisfies bind.
     */
    @NonNull
    public final View viewLin;

    private ActivityIntelligenceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView collectionAnimation, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView imageBg, @NonNull View viewLin) {
        this.rootView = rootView;
        this.collectionAnimation = collectionAnimation;
        this.fragmentContainer = fragmentContainer;
        this.imageBg = imageBg;
        this.viewLin = viewLin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(218796);
        RelativeLayout relativeLayout;
        relativeLayout = rootView;
        AppMethodBeat.o(218796);
        return relativeLayout;
    }

    @NonNull
    public static ActivityIntelligenceBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218793);
        ActivityIntelligenceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218793);
        return inflate;
    }

    @NonNull
    public static ActivityIntelligenceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218794);
        // Inflated with attachToRoot false so the returned view is the layout's root. When
        // attachToParent is true, the addView below attaches it and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_intelligence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityIntelligenceBinding bind = bind(root);
        AppMethodBeat.o(218794);
        return bind;
    }

    @NonNull
    public static ActivityIntelligenceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218795);
        // Each ID is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId:
        {
            id = R.id.collection_animation;
            ImageView collectionAnimation = rootView.findViewById(id);
            if (collectionAnimation != null) {
                // R.id.fragment_container is the same constant that the other bindings in this
                // package use. findViewById searches only this root's tree, so the shared ID
                // causes no clash between layouts.
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.image_bg;
                    ImageView imageBg = rootView.findViewById(id);
                    if (imageBg != null) {
                        id = R.id.view_lin;
                        View viewLin = rootView.findViewById(id);
                        if (viewLin != null) {
                            // The cast requires the root to be a RelativeLayout and throws
                            // ClassCastException otherwise. This point is reached only after all
                            // four lookups returned non-null.
                            ActivityIntelligenceBinding binding = new ActivityIntelligenceBinding((RelativeLayout) rootView,
                                    collectionAnimation, fragmentContainer, imageBg, viewLin);
                            AppMethodBeat.o(218795);
                            return binding;
                        }
                    }
                }
            }
            // id holds the ID whose lookup failed. For example, if image_bg is missing, the first
            // two lookups succeed and the error names image_bg.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218795);
        throw npe;
    }
}
