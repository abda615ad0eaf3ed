/*
 * Binds the bottom component layout: a LinearLayout root with two LinearLayout children, a button
 * container and an extension container, exposed as fields for callers to fill. inflate creates the
 * tree and delegates to bind, which resolves each child by id before constructing the holder.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final LinearLayout extensionContainer;

    private LayoutDetailComponentBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnContainer,
                                               @NonNull LinearLayout extensionContainer) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.extensionContainer = extensionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params, and the caller must add the view to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail_component_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentBottomBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        missingId:
        {
            // Each id assignment comes before its lookup so that, on a break, id still names the
            // view that was not found.
            id = R.id.btnContainer;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.extensionContainer;
            LinearLayout extensionContainer = rootView.findViewById(id);
            if (extensionContainer == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException, even
            // after both lookups succeed.
            return new LayoutDetailComponentBottomBinding((LinearLayout) rootView, btnContainer, extensionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
