/*
 * Binds the cargo_dialog_deposit_item layout, a RelativeLayout root holding a subtitle row and a
 * description container, to typed public fields. inflate creates the view tree and passes it to
 * bind. bind can also be called alone on an existing tree; it checks four child ids and builds the
 * instance through the private constructor. AppMethodBeat entry and exit calls bracket getRoot and
 * the static methods, with one tag per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogDepositItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSubTitle;

    @NonNull
    public final LinearLayout itemDescContent;

    /**
     * Typed as RelativeLayout, so the view carrying ll_sub_title must really be one, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout llSubTitle;

    @NonNull
    public final TextView tvSubTitle;

    private CargoDialogDepositItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSubTitle,
                                          @NonNull LinearLayout itemDescContent, @NonNull RelativeLayout llSubTitle,
                                          @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.imgSubTitle = imgSubTitle;
        this.itemDescContent = itemDescContent;
        this.llSubTitle = llSubTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226853);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226853);
        return root;
    }

    @NonNull
    public static CargoDialogDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226850);
        CargoDialogDepositItemBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226850);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226851);
        // The parent is used only for layout params; attaching is left to the addView below, which
        // needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.cargo_dialog_deposit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogDepositItemBinding viewBinding = bind(root);
        AppMethodBeat.o(226851);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226852);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run in this order: img_sub_title, item_desc_content, ll_sub_title, tv_sub_title.
        // A null result skips the rest of the block, and the id of the failing lookup is left in
        // id for the error message.
        missingId: {
            id = R.id.img_sub_title;
            ImageView imgSubTitle = rootView.findViewById(id);
            if (imgSubTitle == null) {
                break missingId;
            }

            id = R.id.item_desc_content;
            LinearLayout itemDescContent = rootView.findViewById(id);
            if (itemDescContent == null) {
                break missingId;
            }

            id = R.id.ll_sub_title;
            RelativeLayout llSubTitle = rootView.findViewById(id);
            if (llSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException here instead of the missing-view error.
            CargoDialogDepositItemBinding viewBinding = new CargoDialogDepositItemBinding((RelativeLayout) rootView,
                    imgSubTitle, itemDescContent, llSubTitle, tvSubTitle);
            AppMethodBeat.o(226852);
            return viewBinding;
        }
        // Example: if item_desc_content is absent, id still holds R.id.item_desc_content and its
        // full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace opened at the top of bind before the exception leaves the method.
        AppMethodBeat.o(226852);
        throw e;
    }
}
