/*
 * Binds the item_new_user layout, a ConstraintLayout root with two required children, ivClose and
 * tvTitle. inflate builds the tree and calls bind, which finds both by id or throws a
 * NullPointerException naming the first one missing.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ItemNewUserBinding implements ViewBinding {

    /**
     * The id is ivClose, written in the same camelCase as the field.
     */
    public final ImageView ivClose;

    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218948);
        ConstraintLayout root = getRoot_2();
        AppMethodBeat.o(218948);
        return root;
    }

    private ItemNewUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    /**
     * Typed as ConstraintLayout, the class bind casts the root to.
     */
    public @NonNull ConstraintLayout getRoot_2() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes are not applied and the view is not
     * attached.
     */
    public static @NonNull ItemNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218945);
        ItemNewUserBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218945);
        return binding;
    }

    /**
     * Attachment happens through parent.addView, not the inflater, and only when attachToParent is
     * true; parent must be non-null in that case.
     */
    public static @NonNull ItemNewUserBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218946);
        View root = inflater.inflate(R.layout.item_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemNewUserBinding binding = bind(root);
        AppMethodBeat.o(218946);
        return binding;
    }

    public static @NonNull ItemNewUserBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218947);
        int id;
        missingId:
        {
            // The lookup order sets which id is reported: when both are absent, ivClose is named.
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            ItemNewUserBinding binding = new ItemNewUserBinding((ConstraintLayout) rootView, ivClose, tvTitle);
            AppMethodBeat.o(218947);
            return binding;
        }
        // Turns the failed id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218947);
        throw e;
    }
}
