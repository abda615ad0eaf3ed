/*
 * Binds a FrameLayout-rooted floating bottom bar made of four TextViews: title, prefix, content
 * and suffix. inflate creates the tree and passes it to bind. bind resolves the children by id in
 * the order content, prefix, suffix, title and throws on the first one absent, so a returned
 * binding never holds a null field.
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

public final class LayoutDetailComponentBottomFloatLightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView prefix;

    @NonNull
    public final TextView suffix;

    @NonNull
    public final TextView title;

    private LayoutDetailComponentBottomFloatLightBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
                                                         @NonNull TextView prefix, @NonNull TextView suffix,
                                                         @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.prefix = prefix;
        this.suffix = suffix;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatLightBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent,
                                                                       boolean attachToParent) {
        // The inflater gets the parent only to build layout params. Adding to the parent happens
        // below when attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_detail_component_bottom_float_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentBottomFloatLightBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        // Example: if content is present but prefix is missing, the content lookup succeeds and id
        // becomes R.id.prefix. The break then jumps past the return, and the exception names the
        // prefix resource; suffix and title are never looked up.
        missingId:
        {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.prefix;
            TextView prefix = rootView.findViewById(id);
            if (prefix == null) {
                break missingId;
            }

            id = R.id.suffix;
            TextView suffix = rootView.findViewById(id);
            if (suffix == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException here even
            // though all four children were found.
            return new LayoutDetailComponentBottomFloatLightBinding((FrameLayout) rootView, content, prefix, suffix,
                    title);
        }
        // The message joins the fixed prefix with the resource's full name, in the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
