/*
 * Binds the layout_dynamic_container layout, a LinearLayout root that also serves as the
 * container, holding a nested line-divider binding and a Space. inflate builds the tree and passes
 * it to bind. bind finds the divider by id and binds it through ComponentLineDividerBinding.bind,
 * takes the container from the root itself, then finds the space. A missing divider view or a
 * missing space ends the block and throws NullPointerException naming that id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDynamicContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding for an included sub-layout, not a view; it is built by
     * ComponentLineDividerBinding.bind from the view that has id component_line_divider.
     */
    @NonNull
    public final ComponentLineDividerBinding componentLineDivider;

    /**
     * The same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Space space;

    private LayoutDynamicContainerBinding(@NonNull LinearLayout rootView,
                                          @NonNull ComponentLineDividerBinding componentLineDivider,
                                          @NonNull LinearLayout container, @NonNull Space space) {
        this.rootView = rootView;
        this.componentLineDivider = componentLineDivider;
        this.container = container;
        this.space = space;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228345);
        LinearLayout root = rootView;
        AppMethodBeat.o(228345);
        return root;
    }

    @NonNull
    public static LayoutDynamicContainerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228342);
        LayoutDynamicContainerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228342);
        return binding;
    }

    @NonNull
    public static LayoutDynamicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        AppMethodBeat.i(228343);
        // Uses parent for layout params without attaching; attachToParent true then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_dynamic_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDynamicContainerBinding binding = bind(root);
        AppMethodBeat.o(228343);
        return binding;
    }

    @NonNull
    public static LayoutDynamicContainerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228344);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The divider is checked before the space, so a layout missing both reports
            // component_line_divider.
            id = R.id.component_line_divider;
            View componentLineDividerView = rootView.findViewById(id);
            if (componentLineDividerView == null) {
                break missingId;
            }
            // Runs only after the divider view was found; it binds the children inside that view.
            ComponentLineDividerBinding componentLineDivider = ComponentLineDividerBinding.bind(componentLineDividerView);

            // No lookup, so this step cannot send control to the missing-view path. The cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            // The last lookup. If it fails, id still holds R.id.space for the message.
            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            // Passes the root both as rootView and as container.
            LayoutDynamicContainerBinding binding = new LayoutDynamicContainerBinding((LinearLayout) rootView,
                    componentLineDivider, container, space);
            AppMethodBeat.o(228344);
            return binding;
        }
        // Only two ids can reach here, component_line_divider or space, depending on which lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228344);
        throw exception;
    }
}
