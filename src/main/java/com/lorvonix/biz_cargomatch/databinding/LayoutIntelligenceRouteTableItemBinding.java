/*
 * Binds the layout_intelligence_route_table_item layout, whose RelativeLayout root must contain
 * seven views: TextView address, RelativeLayouts container and root_container, ImageView
 * image_current_select, and three plain Views left_view, right_view and space_view. inflate
 * inflates that layout and passes its root to bind. bind fetches the seven ids in alphabetical
 * order of field name. It builds a binding only when all seven are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceRouteTableItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageCurrentSelect;

    /**
     * left_view, right_view and space_view are typed as plain View, so only View methods can be
     * used on them without a cast.
     */
    @NonNull
    public final View leftView;

    @NonNull
    public final View rightView;

    /**
     * Looked up by R.id.root_container; findViewById also matches the root itself, so this may be
     * the same object as rootView if the root carries that id.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final View spaceView;

    /**
     * Constructor arguments follow the field order, and bind passes them in that order. Reordering
     * one side without the other would swap views of the same declared type, such as container and
     * rootContainer or the three plain Views, without any compile error.
     */
    private LayoutIntelligenceRouteTableItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
            @NonNull RelativeLayout container, @NonNull ImageView imageCurrentSelect, @NonNull View leftView,
            @NonNull View rightView, @NonNull RelativeLayout rootContainer, @NonNull View spaceView) {
        this.rootView = rootView;
        this.address = address;
        this.container = container;
        this.imageCurrentSelect = imageCurrentSelect;
        this.leftView = leftView;
        this.rightView = rightView;
        this.rootContainer = rootContainer;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219021);
        LayoutIntelligenceRouteTableItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219021);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219022);
        View root = inflater.inflate(R.layout.layout_intelligence_route_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceRouteTableItemBinding binding = bind(root);
        AppMethodBeat.o(219022);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219023);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With, say, only left_view and space_view absent, the block breaks at left_view, so the
        // message names left_view and space_view is never searched.
        missingId: {
            id = R.id.address;
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image_current_select;
            ImageView imageCurrentSelect = rootView.findViewById(id);
            if (imageCurrentSelect == null) {
                break missingId;
            }

            id = R.id.left_view;
            View leftView = rootView.findViewById(id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.right_view;
            View rightView = rootView.findViewById(id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.root_container;
            RelativeLayout rootContainer = rootView.findViewById(id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.space_view;
            View spaceView = rootView.findViewById(id);
            if (spaceView == null) {
                break missingId;
            }

            LayoutIntelligenceRouteTableItemBinding binding = new LayoutIntelligenceRouteTableItemBinding(
                    (RelativeLayout) rootView, address, container, imageCurrentSelect, leftView, rightView,
                    rootContainer, spaceView);
            AppMethodBeat.o(219023);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219023);
        throw exception;
    }
}
