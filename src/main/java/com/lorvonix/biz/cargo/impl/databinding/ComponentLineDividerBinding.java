/*
 * Wraps the component_line_divider layout, whose root is the only view it holds; the binding
 * offers nothing beyond typed access to that root through getRoot. Both inflate overloads end in
 * bind, which accepts any non-null view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ComponentLineDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ComponentLineDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentLineDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentLineDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent's layout params without attaching it;
        // addView then attaches only on request, and throws if parent is null.
        View root = inflater.inflate(R.layout.component_line_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentLineDividerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ComponentLineDividerBinding(rootView);
    }
}
