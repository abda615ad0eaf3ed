/*
 * Wraps the item_detail_bottom_button layout, whose root is itself a TextView, so there are no
 * child lookups and the root and the text field are the same object. The inflate overloads build
 * the view detached, optionally add it to a parent, and pass it to bind, which only checks for
 * null and casts.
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

public final class ItemDetailBottomButtonBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ItemDetailBottomButtonBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        AppMethodBeat.i(227621);
        TextView root = rootView;
        AppMethodBeat.o(227621);
        return root;
    }

    @NonNull
    public static ItemDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227618);
        ItemDetailBottomButtonBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227618);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227619);
        View root = inflater.inflate(R.layout.item_detail_bottom_button, parent, false);
        // addView on a null parent would throw, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailBottomButtonBinding binding = bind(root);
        AppMethodBeat.o(227619);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomButtonBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227620);
        // This is bind's only check. A null root is reported by the name rootView rather than by a
        // missing view id.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227620);
            throw exception;
        }

        // No findViewById is done here: text is the root itself, so a root that is not a TextView
        // fails this cast with ClassCastException.
        TextView text = (TextView) rootView;

        // The same cast object is passed twice, so getRoot() and text always refer to one view.
        ItemDetailBottomButtonBinding binding = new ItemDetailBottomButtonBinding((TextView) rootView, text);
        AppMethodBeat.o(227620);
        return binding;
    }
}
