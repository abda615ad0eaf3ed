/*
 * Binds the cargo_widget_tab_title_bar_item_long layout, where the root view is a RadioButton with
 * no looked-up children, so getRoot gives the whole binding. Inflating, with or without a parent,
 * always finishes in bind, which rejects null and casts.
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

public final class CargoWidgetTabTitleBarItemLongBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private CargoWidgetTabTitleBarItemLongBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemLongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemLongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; it gets the view through addView just when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.cargo_widget_tab_title_bar_item_long, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CargoWidgetTabTitleBarItemLongBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a RadioButton fails this cast with ClassCastException.
        return new CargoWidgetTabTitleBarItemLongBinding((RadioButton) rootView);
    }
}
