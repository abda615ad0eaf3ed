/*
 * Binds the cargo_widget_tab_title_bar_item layout, whose root is itself a RadioButton, so the
 * binding holds no child views and getRoot is the only view it exposes. Both inflate overloads end
 * in bind, which only checks for null and casts.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class CargoWidgetTabTitleBarItemBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private CargoWidgetTabTitleBarItemBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cargo_widget_tab_title_bar_item, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a RadioButton.
        return new CargoWidgetTabTitleBarItemBinding((RadioButton) rootView);
    }
}
