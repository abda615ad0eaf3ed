/*
 * Binds the item_cargo_shortcut_picker layout: a LinearLayout root holding one ImageView and one
 * TextView found by id. Both inflate overloads inflate the layout and hand it to bind. bind looks
 * up btn_delete and then tv_selected_options, throws a NullPointerException naming the first one
 * that is absent, and otherwise builds the binding with the root cast to LinearLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargoShortcutPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final TextView tvSelectedOptions;

    private ItemCargoShortcutPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
                                           @NonNull TextView tvSelectedOptions) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.tvSelectedOptions = tvSelectedOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCargoShortcutPickerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227530);
        ItemCargoShortcutPickerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227530);
        return binding;
    }

    @NonNull
    public static ItemCargoShortcutPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227531);
        View root = inflater.inflate(R.layout.item_cargo_shortcut_picker, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoShortcutPickerBinding binding = bind(root);
        AppMethodBeat.o(227531);
        return binding;
    }

    @NonNull
    public static ItemCargoShortcutPickerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227532);
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId:
        {
            // btn_delete is looked up first, so if both views are missing the error names
            // btn_delete and tv_selected_options is never searched.
            id = R.id.btn_delete;
            ImageView btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.tv_selected_options;
            TextView tvSelectedOptions = rootView.findViewById(id);
            if (tvSelectedOptions == null) {
                break missingId;
            }

            // This line is reached only after both lookups succeed. A root that is not a
            // LinearLayout fails the cast here with ClassCastException.
            ItemCargoShortcutPickerBinding binding = new ItemCargoShortcutPickerBinding((LinearLayout) rootView, btnDelete,
                    tvSelectedOptions);
            AppMethodBeat.o(227532);
            return binding;
        }
        // The id left by the break is turned into its "package:id/entry" name for the message, and
        // the trace pair is closed before the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227532);
        throw exception;
    }
}
