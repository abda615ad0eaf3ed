/*
 * Binds the view_myb_selectionx layout, which has a LinearLayout root and three required children.
 * inflate builds the tree and always finishes in bind, which finds fl_label, iv_logo and iv_right
 * by ID in that order. It creates the instance only when all three are present, and otherwise
 * throws a NullPointerException naming the first missing ID. Each public method brackets its body
 * with AppMethodBeat entry and exit calls sharing one number.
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
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.FlowLayout;

public final class ViewMybSelectionxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the fl_label ID and cast to the module's FlowLayout type; a view of another class
     * under that ID throws ClassCastException in bind.
     */
    @NonNull
    public final FlowLayout flLabel;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivRight;

    private ViewMybSelectionxBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flLabel,
            @NonNull ImageView ivLogo, @NonNull ImageView ivRight) {
        this.rootView = rootView;
        this.flLabel = flLabel;
        this.ivLogo = ivLogo;
        this.ivRight = ivRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228853);
        LinearLayout linearLayout = rootView;
        AppMethodBeat.o(228853);
        return linearLayout;
    }

    @NonNull
    public static ViewMybSelectionxBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228850);
        ViewMybSelectionxBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228850);
        return inflate;
    }

    /**
     * Passing false to the inflater makes it return the layout root; attaching then happens only
     * through the explicit addView, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ViewMybSelectionxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228851);
        View root = inflater.inflate(R.layout.view_myb_selectionx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewMybSelectionxBinding bind = bind(root);
        AppMethodBeat.o(228851);
        return bind;
    }

    /**
     * id is reassigned before each lookup, so leaving the labelled block early keeps the ID that
     * returned null.
     */
    @NonNull
    public static ViewMybSelectionxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        AppMethodBeat.i(228852);
        int id;
        missingId: {
            id = R.id.fl_label;
            FlowLayout flLabel = (FlowLayout) rootView.findViewById(id);
            if (flLabel == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            // Reached only with all three views found; the root cast requires the view passed to
            // bind to be a LinearLayout.
            ViewMybSelectionxBinding viewMybSelectionxBinding = new ViewMybSelectionxBinding((LinearLayout) rootView, flLabel, ivLogo, ivRight);
            AppMethodBeat.o(228852);
            return viewMybSelectionxBinding;
        }
        // Example: if only iv_right is absent, id holds R.id.iv_right and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228852);
        throw nullPointerException;
    }
}
