/*
 * Binds the item_detail_component_short_distance_expense_message layout, a LinearLayout whose only
 * required child is the expense_message TextView. inflate creates the layout and attaches it to a
 * parent only on request. bind either wraps the root with that TextView or throws naming the
 * missing id, and each method wraps its body in paired AppMethodBeat calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDetailComponentShortDistanceExpenseMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expenseMessage;

    /**
     * Private; instances come only from bind once expenseMessage is found.
     */
    private ItemDetailComponentShortDistanceExpenseMessageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView expenseMessage) {
        this.rootView = rootView;
        this.expenseMessage = expenseMessage;
    }

    /**
     * Returns the root typed as LinearLayout, narrower than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227661);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(227661);
        return linearLayout;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes are not resolved against any container.
     */
    @NonNull
    public static ItemDetailComponentShortDistanceExpenseMessageBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227658);
        ItemDetailComponentShortDistanceExpenseMessageBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227658);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227659);
        // Inflation never attaches; addView below does it when attachToParent is true, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_detail_component_short_distance_expense_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentShortDistanceExpenseMessageBinding bind = bind(root);
        AppMethodBeat.o(227659);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceExpenseMessageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227660);
        int id = R.id.expense_message;
        TextView expenseMessage = (TextView) rootView.findViewById(id);
        // With a single view there is nothing to nest, so the miss is handled first and the
        // success path follows flat.
        if (expenseMessage == null) {
            // getResourceName expands the expense_message int id to its package:type/entry form.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(227660);
            throw nullPointerException;
        }
        // The cast assumes the layout root is a LinearLayout.
        ItemDetailComponentShortDistanceExpenseMessageBinding itemDetailComponentShortDistanceExpenseMessageBinding = new ItemDetailComponentShortDistanceExpenseMessageBinding((LinearLayout) rootView, expenseMessage);
        AppMethodBeat.o(227660);
        return itemDetailComponentShortDistanceExpenseMessageBinding;
    }
}
