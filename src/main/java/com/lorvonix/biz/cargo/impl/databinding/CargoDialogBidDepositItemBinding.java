/*
 * Binds the cargo_dialog_bid_deposit_item layout, whose root is a LinearLayout, to four typed
 * child fields. Both inflate overloads inflate the layout and delegate to bind. bind checks each
 * required id in a fixed order, stops at the first missing one and reports it by resource name.
 * The constructor runs only after every lookup succeeds. Every method is wrapped in
 * AppMethodBeat.i/o calls with a matching id.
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

public final class CargoDialogBidDepositItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSubTitle;

    @NonNull
    public final LinearLayout itemDescContent;

    @NonNull
    public final LinearLayout llSubTitle;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Private; bind is its only caller, so none of these fields can hold null.
     */
    private CargoDialogBidDepositItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSubTitle,
            @NonNull LinearLayout itemDescContent, @NonNull LinearLayout llSubTitle, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.imgSubTitle = imgSubTitle;
        this.itemDescContent = itemDescContent;
        this.llSubTitle = llSubTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226825);
        LinearLayout root = rootView;
        AppMethodBeat.o(226825);
        return root;
    }

    @NonNull
    public static CargoDialogBidDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226822);
        CargoDialogBidDepositItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226822);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(226823);
        View root = inflater.inflate(R.layout.cargo_dialog_bid_deposit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogBidDepositItemBinding binding = bind(root);
        AppMethodBeat.o(226823);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226824);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // When a break leaves this block, id holds the id that failed. The order img_sub_title,
        // item_desc_content, ll_sub_title, tv_sub_title decides which name is reported when
        // several views are absent.
        missingId: {
            id = R.id.img_sub_title;
            ImageView imgSubTitle = (ImageView) rootView.findViewById(id);
            if (imgSubTitle == null) {
                break missingId;
            }

            id = R.id.item_desc_content;
            LinearLayout itemDescContent = (LinearLayout) rootView.findViewById(id);
            if (itemDescContent == null) {
                break missingId;
            }

            id = R.id.ll_sub_title;
            LinearLayout llSubTitle = (LinearLayout) rootView.findViewById(id);
            if (llSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root that is not a
            // LinearLayout raises ClassCastException here rather than the missing-view error.
            CargoDialogBidDepositItemBinding binding = new CargoDialogBidDepositItemBinding((LinearLayout) rootView,
                    imgSubTitle, itemDescContent, llSubTitle, tvSubTitle);
            AppMethodBeat.o(226824);
            return binding;
        }
        // getResourceName converts the failing int id into a readable name. AppMethodBeat.o is
        // called before throwing so the trace still records an exit.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226824);
        throw e;
    }
}
