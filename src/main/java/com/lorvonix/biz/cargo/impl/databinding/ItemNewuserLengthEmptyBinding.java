/*
 * Wraps the item_newuser_length_empty layout: a ConstraintLayout root with one TextView child
 * found by the tvTitle ID. Both inflate overloads end in bind, which resolves that child and
 * throws a NullPointerException with the full resource name if it is absent, so a holder never
 * exists with a null title.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemNewuserLengthEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, so callers can set the title text directly; bind guarantees it is
     * non-null.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemNewuserLengthEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227790);
        // With a null parent, the root is inflated without container layout params and left
        // unattached.
        ItemNewuserLengthEmptyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227790);
        return inflate;
    }

    @NonNull
    public static ItemNewuserLengthEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227791);
        // Passing parent lets the inflater build the root's layout params. False keeps the
        // inflated ConstraintLayout as the return value.
        View inflate = inflater.inflate(R.layout.item_newuser_length_empty, parent, false);
        // parent must be non-null here, because addView is called on it when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewuserLengthEmptyBinding bind = bind(inflate);
        AppMethodBeat.o(227791);
        return bind;
    }

    @NonNull
    public static ItemNewuserLengthEmptyBinding bind(@NonNull View rootView) {
        String name;
        AppMethodBeat.i(227792);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        // Only one child is needed, so its ID is used directly in the message instead of being
        // tracked in a variable. getResourceName turns it into the package:type/entry form.
        if (tvTitle == null) {
            name = rootView.getResources().getResourceName(R.id.tvTitle);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
            AppMethodBeat.o(227792);
            throw nullPointerException;
        }
        // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
        // ClassCastException.
        ItemNewuserLengthEmptyBinding binding = new ItemNewuserLengthEmptyBinding((ConstraintLayout) rootView, tvTitle);
        AppMethodBeat.o(227792);
        return binding;
    }

    private ItemNewuserLengthEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227793);
        ConstraintLayout root = getRoot_2();
        AppMethodBeat.o(227793);
        return root;
    }

    /**
     * Returns the concrete ConstraintLayout so callers can change constraints without casting the
     * View from getRoot.
     */
    @NonNull
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
