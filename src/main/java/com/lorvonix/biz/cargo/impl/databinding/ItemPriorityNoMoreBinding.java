/*
 * Wraps the FrameLayout root of the item_priority_no_more layout, which exposes no child views.
 * inflate creates the view and passes it to bind, which checks it for null and casts it. bind also
 * accepts a view inflated elsewhere.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemPriorityNoMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemPriorityNoMoreBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriorityNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPriorityNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is used only to derive layout params here. The view is attached afterwards only
        // when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_priority_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriorityNoMoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemPriorityNoMoreBinding((FrameLayout) rootView);
    }
}
