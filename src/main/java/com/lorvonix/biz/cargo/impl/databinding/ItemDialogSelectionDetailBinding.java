/*
 * Binds the item_dialog_selection_detail layout, a LinearLayout root with one ImageView and two
 * TextViews, to final fields. Callers can inflate the layout through either inflate overload, or
 * bind a view they have already inflated. In both cases bind checks the child ids in a fixed
 * order. It throws an exception naming the first missing id, and otherwise returns a binding whose
 * references never change.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDialogSelectionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLabelDetail;

    @NonNull
    public final TextView tvLabelName;

    /**
     * Private, so a binding can only be built by bind once all three children have been found.
     */
    private ItemDialogSelectionDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvLabelDetail,
            @NonNull TextView tvLabelName
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvLabelDetail = tvLabelDetail;
        this.tvLabelName = tvLabelName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227681);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(227681);
        return linearLayout;
    }

    @NonNull
    public static ItemDialogSelectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227678);
        ItemDialogSelectionDetailBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227678);
        return binding;
    }

    /**
     * The layout is inflated with attachToRoot set to false, so the returned view is the layout
     * root and not parent. A non-null parent is required only when attachToParent is true, because
     * addView is then called on it.
     */
    @NonNull
    public static ItemDialogSelectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227679);
        View view = inflater.inflate(R.layout.item_dialog_selection_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDialogSelectionDetailBinding binding = bind(view);
        AppMethodBeat.o(227679);
        return binding;
    }

    /**
     * rootView must be a LinearLayout for the cast at construction to succeed. The lookup order is
     * iv_icon, then tv_label_detail, then tv_label_name, so the detail label is checked before the
     * name label.
     */
    @NonNull
    public static ItemDialogSelectionDetailBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227680);
        ImageView iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        if (iconView != null) {
            TextView labelDetailView = (TextView) rootView.findViewById(R.id.tv_label_detail);
            if (labelDetailView != null) {
                TextView labelNameView = (TextView) rootView.findViewById(R.id.tv_label_name);
                if (labelNameView != null) {
                    ItemDialogSelectionDetailBinding binding = new ItemDialogSelectionDetailBinding((LinearLayout) rootView, iconView, labelDetailView, labelNameView);
                    AppMethodBeat.o(227680);
                    return binding;
                }
                missingId = R.id.tv_label_name;
            } else {
                missingId = R.id.tv_label_detail;
            }
        } else {
            missingId = R.id.iv_icon;
        }
        // For example, if iv_icon is found but tv_label_detail is not, missingId is
        // R.id.tv_label_detail and tv_label_name is never searched. o is called before the throw
        // so the trace stays paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227680);
        throw nullPointerException;
    }
}
