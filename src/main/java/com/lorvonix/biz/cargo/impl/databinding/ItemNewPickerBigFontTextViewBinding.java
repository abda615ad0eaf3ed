/*
 * Wraps item_new_picker_big_font_text_view, a layout whose root is itself a TextView, so the
 * holder has no child fields and the root is its only view. inflate creates the view and passes it
 * to bind, which checks only for a null root before casting it.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemNewPickerBigFontTextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemNewPickerBigFontTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227774);
        // No parent is supplied, so the TextView is created without container layout params and is
        // not attached.
        ItemNewPickerBigFontTextViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227774);
        return inflate;
    }

    @NonNull
    public static ItemNewPickerBigFontTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227775);
        // parent is used only to derive layout params, and false keeps the returned view the
        // TextView itself.
        View inflate = inflater.inflate(R.layout.item_new_picker_big_font_text_view, parent, false);
        // Callers passing true must also pass a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewPickerBigFontTextViewBinding bind = bind(inflate);
        AppMethodBeat.o(227775);
        return bind;
    }

    @NonNull
    public static ItemNewPickerBigFontTextViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227776);
        // No findViewById lookup is needed here. The failure paths are a null argument, reported
        // as NullPointerException with the message rootView, and a root that is not a TextView,
        // which fails the cast with ClassCastException.
        if (rootView2 != null) {
            ItemNewPickerBigFontTextViewBinding binding = new ItemNewPickerBigFontTextViewBinding((TextView) rootView2);
            AppMethodBeat.o(227776);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(227776);
        throw nullPointerException;
    }

    private ItemNewPickerBigFontTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227777);
        TextView root = getRoot_2();
        AppMethodBeat.o(227777);
        return root;
    }

    /**
     * Typed as TextView so callers can set text on the root without casting the View from getRoot.
     */
    @NonNull
    public TextView getRoot_2() {
        return this.rootView;
    }
}
