/*
 * Wraps the single TextView that the item_picker_text_new_view_scaled layout inflates to, and
 * gives typed access to it. Both inflate overloads end in bind, so every instance comes from a
 * checked and cast root view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemPickerTextNewViewScaledBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemPickerTextNewViewScaledBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickerTextNewViewScaledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickerTextNewViewScaledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // without attaching the view. Attaching happens below only on request, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_picker_text_new_view_scaled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickerTextNewViewScaledBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        return new ItemPickerTextNewViewScaledBinding((TextView) rootView);
    }
}
