/*
 * Holds the item_new_picker_expand_big_font_text_view layout, whose root is a single TextView with
 * no children to resolve. The inflate overloads produce the view and pass it through bind, which
 * rejects a null root and casts it. getRoot and getRoot_2 return that same TextView, as a View and
 * as a TextView.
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

public final class ItemNewPickerExpandBigFontTextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemNewPickerExpandBigFontTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227778);
        // Delegates with a null parent and no attach, giving a detached TextView without
        // parent-derived layout params.
        ItemNewPickerExpandBigFontTextViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227778);
        return inflate;
    }

    @NonNull
    public static ItemNewPickerExpandBigFontTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227779);
        // The parent argument only shapes the root's layout params; false stops inflate from
        // returning parent instead of the new view.
        View inflate = inflater.inflate(R.layout.item_new_picker_expand_big_font_text_view, parent, false);
        // A non-null parent is required when attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewPickerExpandBigFontTextViewBinding bind = bind(inflate);
        AppMethodBeat.o(227779);
        return bind;
    }

    @NonNull
    public static ItemNewPickerExpandBigFontTextViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227780);
        // This null check is bind's only validation. A null view throws NullPointerException with
        // message rootView, and a root of any type other than TextView throws ClassCastException
        // at the cast.
        if (rootView2 != null) {
            ItemNewPickerExpandBigFontTextViewBinding binding = new ItemNewPickerExpandBigFontTextViewBinding((TextView) rootView2);
            AppMethodBeat.o(227780);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(227780);
        throw nullPointerException;
    }

    private ItemNewPickerExpandBigFontTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227781);
        TextView root = getRoot_2();
        AppMethodBeat.o(227781);
        return root;
    }

    /**
     * Returns the root as a TextView so callers can update its text directly.
     */
    @NonNull
    public TextView getRoot_2() {
        return this.rootView;
    }
}
