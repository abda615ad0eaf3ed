/*
 * Wraps item_new_picker_expand_text_view, whose root view is a TextView, so the binding holds just
 * that root and no child references. Both inflate paths end in bind, which throws on a null view
 * and otherwise casts it into a new holder.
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

public final class ItemNewPickerExpandTextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ItemNewPickerExpandTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227782);
        // Calls the three-argument overload with a null parent and no attach, so the view has no
        // container layout params.
        ItemNewPickerExpandTextViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227782);
        return inflate;
    }

    @NonNull
    public static ItemNewPickerExpandTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227783);
        // Inflating against parent with false attaches nothing yet but lets the root take layout
        // params from that container.
        View inflate = inflater.inflate(R.layout.item_new_picker_expand_text_view, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewPickerExpandTextViewBinding bind = bind(inflate);
        AppMethodBeat.o(227783);
        return bind;
    }

    @NonNull
    public static ItemNewPickerExpandTextViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227784);
        // The only checks are this null test and the cast. A null argument throws
        // NullPointerException with message rootView, and a non-TextView root throws
        // ClassCastException.
        if (rootView2 != null) {
            ItemNewPickerExpandTextViewBinding binding = new ItemNewPickerExpandTextViewBinding((TextView) rootView2);
            AppMethodBeat.o(227784);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(227784);
        throw nullPointerException;
    }

    private ItemNewPickerExpandTextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227785);
        TextView root = getRoot_2();
        AppMethodBeat.o(227785);
        return root;
    }

    /**
     * Exposes the root with its concrete TextView type; getRoot returns the same object typed as
     * View.
     */
    @NonNull
    public TextView getRoot_2() {
        return this.rootView;
    }
}
