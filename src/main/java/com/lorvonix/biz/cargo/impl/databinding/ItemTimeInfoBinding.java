/*
 * Binds the item_time_info layout, whose ConstraintLayout root holds a single required TextView,
 * tvTitle. Both inflate overloads end in bind, which returns the binding when tvTitle is found and
 * otherwise throws a NullPointerException naming that id. getRoot and getRoot_2 return the same
 * root, the first as a View and the second as a ConstraintLayout.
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

public final class ItemTimeInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemTimeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227949);
        ConstraintLayout root = getRoot_2();
        AppMethodBeat.o(227949);
        return root;
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227946);
        ItemTimeInfoBinding itemTimeInfoBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227946);
        return itemTimeInfoBinding;
    }

    @NonNull
    public static ItemTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227947);
        // false stops the inflater from attaching the view, so the returned view is the layout
        // root. Attaching is done below, and it requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_time_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTimeInfoBinding bind = bind(root);
        AppMethodBeat.o(227947);
        return bind;
    }

    @NonNull
    public static ItemTimeInfoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227948);
        int id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle != null) {
            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            ItemTimeInfoBinding itemTimeInfoBinding = new ItemTimeInfoBinding((ConstraintLayout) rootView, tvTitle);
            AppMethodBeat.o(227948);
            return itemTimeInfoBinding;
        } else {
            // The message is built from the resource name of tvTitle, since that is the only id
            // bind searches.
            NullPointerException nullPointerException = new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(227948);
            throw nullPointerException;
        }
    }
}
