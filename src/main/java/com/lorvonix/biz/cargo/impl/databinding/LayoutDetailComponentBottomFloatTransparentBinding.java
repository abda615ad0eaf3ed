/*
 * Binds a floating bottom layout whose FrameLayout root doubles as mainContainer, with one content
 * TextView inside it. inflate creates the tree and hands it to bind, which checks only for the
 * content child. The container needs no lookup because it is the root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentBottomFloatTransparentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final FrameLayout mainContainer;

    private LayoutDetailComponentBottomFloatTransparentBinding(@NonNull FrameLayout rootView,
                                                               @NonNull TextView content,
                                                               @NonNull FrameLayout mainContainer) {
        this.rootView = rootView;
        this.content = content;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatTransparentBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent,
                                                                             boolean attachToParent) {
        // Parent is used for layout params only. Attaching is done explicitly below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.layout_detail_component_bottom_float_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatTransparentBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        // Only the content lookup can break out, so any exception thrown after the block names the
        // content id.
        missingId:
        {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // mainContainer is the root itself, so getRoot() and mainContainer return the same
            // view. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout mainContainer = (FrameLayout) rootView;

            return new LayoutDetailComponentBottomFloatTransparentBinding((FrameLayout) rootView, content,
                    mainContainer);
        }
        // getResourceName maps the numeric id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
