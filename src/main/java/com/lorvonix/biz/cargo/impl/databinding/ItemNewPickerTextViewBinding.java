/*
 * Binds item_new_picker_text_view, a layout made of a single root TextView, so the holder keeps
 * that one view and resolves no children. inflate produces the view and calls bind, which refuses
 * a null root and casts it to TextView for the holder.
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

public final class ItemNewPickerTextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemNewPickerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227786);
        // Uses a null parent and no attach, so the returned TextView is standalone and has no
        // container layout params.
        ItemNewPickerTextViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227786);
        return inflate;
    }

    @NonNull
    public static ItemNewPickerTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227787);
        // parent supplies layout params only. False makes inflate hand back the TextView rather
        // than parent.
        View inflate = inflater.inflate(R.layout.item_new_picker_text_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewPickerTextViewBinding bind = bind(inflate);
        AppMethodBeat.o(227787);
        return bind;
    }

    @NonNull
    public static ItemNewPickerTextViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227788);
        // A null argument leads to a NullPointerException with message rootView. A non-null root
        // that is not a TextView fails the cast with ClassCastException.
        if (rootView2 != null) {
            ItemNewPickerTextViewBinding binding = new ItemNewPickerTextViewBinding((TextView) rootView2);
            AppMethodBeat.o(227788);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(227788);
        throw nullPointerException;
    }

    private ItemNewPickerTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227789);
        TextView root = getRoot_2();
        AppMethodBeat.o(227789);
        return root;
    }

    /**
     * getRoot delegates here, so both accessors return the same TextView, this one without a cast
     * for the caller.
     */
    @NonNull
    public TextView getRoot_2() {
        return this.rootView;
    }
}
