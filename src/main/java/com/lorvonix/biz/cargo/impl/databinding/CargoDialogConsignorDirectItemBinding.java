/*
 * Binds the cargo_dialog_consignor_direct_item layout, a RelativeLayout root with an image, two
 * LinearLayouts and a TextView, all required. Both inflate overloads end in bind, which resolves
 * the four ids in a fixed order. A missing id raises a NullPointerException carrying that id's
 * resource name; otherwise the private constructor stores the views. Methods are traced with
 * AppMethodBeat.i/o using a matching id per method.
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

public final class CargoDialogConsignorDirectItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSubTitle;

    @NonNull
    public final LinearLayout itemDescContent;

    @NonNull
    public final LinearLayout llSubTitle;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Only bind creates instances, and only when every view was found.
     */
    private CargoDialogConsignorDirectItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgSubTitle, @NonNull LinearLayout itemDescContent,
            @NonNull LinearLayout llSubTitle, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.imgSubTitle = imgSubTitle;
        this.itemDescContent = itemDescContent;
        this.llSubTitle = llSubTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226841);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226841);
        return root;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226838);
        CargoDialogConsignorDirectItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226838);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226839);
        View root = inflater.inflate(R.layout.cargo_dialog_consignor_direct_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogConsignorDirectItemBinding binding = bind(root);
        AppMethodBeat.o(226839);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226840);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The last id assigned before a break is the one reported. The lookup order is
        // img_sub_title, item_desc_content, ll_sub_title, tv_sub_title.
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

            // The root cast runs after all lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            CargoDialogConsignorDirectItemBinding binding = new CargoDialogConsignorDirectItemBinding((RelativeLayout) rootView,
                    imgSubTitle, itemDescContent, llSubTitle, tvSubTitle);
            AppMethodBeat.o(226840);
            return binding;
        }
        // The numeric id is converted to its resource name for the message, and AppMethodBeat.o
        // runs before the throw so tracing sees the exit.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226840);
        throw e;
    }
}
