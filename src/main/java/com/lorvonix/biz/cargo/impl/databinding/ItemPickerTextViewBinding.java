/*
 * Gives typed access to the TextView at the root of the item_picker_text_view layout. Both inflate
 * overloads lead to bind, which rejects a null view and casts it. The one-argument form inflates
 * with no parent and never attaches the view.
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

public final class ItemPickerTextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemPickerTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickerTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the view layout params that suit
        // parent. addView then attaches it, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_picker_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickerTextViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Succeeds only when the layout's root is a TextView, since the cast has no fallback.
        return new ItemPickerTextViewBinding((TextView) rootView);
    }
}
