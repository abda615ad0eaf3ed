/*
 * Gives typed access to the six text views of the item_detail_bottom_bid_display layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and bind can also be called directly
 * on a view tree that already exists. bind looks up every child by id and builds the binding only
 * when all six are found, so the object only stores references and never searches again. Every
 * method wraps its body in a paired AppMethodBeat.i and AppMethodBeat.o call, and both calls in
 * one method use the same number.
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

public final class ItemDetailBottomBidDisplayBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and reached through getRoot, which narrows the ViewBinding
     * return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLeftContent;

    @NonNull
    public final TextView tvLeftPrefix;

    @NonNull
    public final TextView tvLeftRmbIcon;

    @NonNull
    public final TextView tvRightContent;

    @NonNull
    public final TextView tvRightPrefix;

    @NonNull
    public final TextView tvRightRmbIcon;

    private ItemDetailBottomBidDisplayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLeftContent,
        @NonNull TextView tvLeftPrefix, @NonNull TextView tvLeftRmbIcon, @NonNull TextView tvRightContent,
        @NonNull TextView tvRightPrefix, @NonNull TextView tvRightRmbIcon) {
        this.rootView = rootView;
        this.tvLeftContent = tvLeftContent;
        this.tvLeftPrefix = tvLeftPrefix;
        this.tvLeftRmbIcon = tvLeftRmbIcon;
        this.tvRightContent = tvRightContent;
        this.tvRightPrefix = tvRightPrefix;
        this.tvRightRmbIcon = tvRightRmbIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227617);
        // Read into a local so that AppMethodBeat.o runs after the read and before the method
        // returns.
        LinearLayout root = rootView;
        AppMethodBeat.o(227617);
        return root;
    }

    @NonNull
    public static ItemDetailBottomBidDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227614);
        // A null parent with false leaves the result detached, and no parent-derived layout params
        // are created for its root.
        ItemDetailBottomBidDisplayBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227614);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomBidDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227615);
        // Always inflated unattached; a given parent only supplies layout params here, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.item_detail_bottom_bid_display, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        ItemDetailBottomBidDisplayBinding binding = bind(root);
        AppMethodBeat.o(227615);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomBidDisplayBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227616);
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // id is set before each lookup, so a break out of this labeled block leaves id on the view
        // that came back null. For example, if tv_left_content is found but tv_left_prefix is not,
        // the block exits with id equal to tv_left_prefix, and the four later lookups never run.
        missingId: {
            id = R.id.tv_left_content;
            TextView tvLeftContent = rootView.findViewById(id);
            if (tvLeftContent == null) {
                break missingId;
            }

            id = R.id.tv_left_prefix;
            TextView tvLeftPrefix = rootView.findViewById(id);
            if (tvLeftPrefix == null) {
                break missingId;
            }

            id = R.id.tv_left_rmb_icon;
            TextView tvLeftRmbIcon = rootView.findViewById(id);
            if (tvLeftRmbIcon == null) {
                break missingId;
            }

            id = R.id.tv_right_content;
            TextView tvRightContent = rootView.findViewById(id);
            if (tvRightContent == null) {
                break missingId;
            }

            id = R.id.tv_right_prefix;
            TextView tvRightPrefix = rootView.findViewById(id);
            if (tvRightPrefix == null) {
                break missingId;
            }

            id = R.id.tv_right_rmb_icon;
            TextView tvRightRmbIcon = rootView.findViewById(id);
            if (tvRightRmbIcon == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a tree with another root type throws
            // ClassCastException here even when all six children exist.
            ItemDetailBottomBidDisplayBinding binding = new ItemDetailBottomBidDisplayBinding((LinearLayout) rootView,
                tvLeftContent, tvLeftPrefix, tvLeftRmbIcon, tvRightContent, tvRightPrefix, tvRightRmbIcon);
            AppMethodBeat.o(227616);
            return binding;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. AppMethodBeat.o is called before the throw so the pair stays balanced on this
        // path as well.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227616);
        throw exception;
    }
}
