/*
 * Wraps one inflated item_address_association layout, exposing its FrameLayout root plus one
 * ImageView and two TextViews as final fields. Both inflate overloads pass the new root to bind,
 * which looks up the three ids in order and throws a NullPointerException naming the first one not
 * found. Every public method closes its AppMethodBeat span on each return and throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemAddressAssociationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFromOrder;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, with all three views already found, so no field is null.
     */
    private ItemAddressAssociationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFromOrder,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivFromOrder = ivFromOrder;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227434);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(227434);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates the root detached and without container layout params.
     */
    @NonNull
    public static ItemAddressAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227431);
        ItemAddressAssociationBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227431);
        return binding;
    }

    /**
     * parent only supplies layout params to the inflater. The root joins parent through addView
     * when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ItemAddressAssociationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227432);
        View root = inflater.inflate(R.layout.item_address_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAddressAssociationBinding binding = bind(root);
        AppMethodBeat.o(227432);
        return binding;
    }

    /**
     * Example: with iv_from_order found but tv_sub_title missing, id holds R.id.tv_sub_title and
     * the message ends with that resource name; tv_title is not checked.
     */
    @NonNull
    public static ItemAddressAssociationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227433);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.iv_from_order;
            ImageView ivFromOrder = rootView.findViewById(id);
            if (ivFromOrder == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
            ItemAddressAssociationBinding binding = new ItemAddressAssociationBinding((FrameLayout) rootView,
                    ivFromOrder, tvSubTitle, tvTitle);
            AppMethodBeat.o(227433);
            return binding;
        }
        // Reached only by a break; o runs before throwing so the span closes.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227433);
        throw exception;
    }
}
