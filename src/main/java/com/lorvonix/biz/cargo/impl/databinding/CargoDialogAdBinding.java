/*
 * Binds a dialog layout holding an ad image and an exit image. `inflate` builds the tree from its
 * layout resource and passes the root to `bind`. `bind` finds both images by id and keeps them in
 * final fields beside the `LinearLayout` root, or throws a `NullPointerException` naming the first
 * missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RoundImageView ivAd;
    @NonNull
    public final ImageView ivExit;

    /**
     * Private; only `bind` constructs instances, after both views pass their null checks.
     */
    private CargoDialogAdBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivAd,
            @NonNull ImageView ivExit) {
        this.rootView = rootView;
        this.ivAd = ivAd;
        this.ivExit = ivExit;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(226817);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(226817);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static CargoDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226814);
        // Inflates with no parent and no attaching; the caller must place the returned root.
        CargoDialogAdBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226814);
        return binding;
    }

    @NonNull
    public static CargoDialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(226815);
        // With attach set to false, the parent only supplies layout params; the `addView` below
        // does the attaching and requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.cargo_dialog_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogAdBinding binding = bind(root);
        AppMethodBeat.o(226815);
        return binding;
    }

    @NonNull
    public static CargoDialogAdBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226816);
        // Stops at the first missing view and reports its id.
        int id;
        // The ad image is checked before the exit image. If both are missing, only `iv_ad` is
        // reported, because the break skips the second lookup.
        missingId: {
            id = R.id.iv_ad;
            RoundImageView ivAd = (RoundImageView) rootView.findViewById(id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_exit;
            ImageView ivExit = (ImageView) rootView.findViewById(id);
            if (ivExit == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a `LinearLayout` throws
            // `ClassCastException` after both images are found.
            CargoDialogAdBinding binding = new CargoDialogAdBinding((LinearLayout) rootView, ivAd, ivExit);
            AppMethodBeat.o(226816);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226816);
        throw exception;
    }
}
