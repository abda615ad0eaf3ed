/*
 * Binds the cargo_dialog_truck_stick_list_dialog layout, whose LinearLayout root holds a button
 * container and two text views, to typed public fields. inflate builds the view tree and calls
 * bind, and callers holding an inflated tree can call bind directly. bind looks up all three
 * children in order and creates the instance only when none is missing. AppMethodBeat entry and
 * exit calls wrap getRoot and each static method.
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

public final class CargoDialogTruckStickListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * llBtn and the root are both LinearLayouts but different objects: llBtn is the descendant
     * found by ll_btn, while the root comes from the view passed to bind.
     */
    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private CargoDialogTruckStickListDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtn,
                                                   @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBtn = llBtn;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226869);
        LinearLayout root = rootView;
        AppMethodBeat.o(226869);
        return root;
    }

    @NonNull
    public static CargoDialogTruckStickListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226866);
        // Uses no parent and no attach, so the root is returned detached and without
        // parent-derived layout params.
        CargoDialogTruckStickListDialogBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226866);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogTruckStickListDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226867);
        // The parent only supplies layout params here; when attachToParent is true, the addView
        // below attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.cargo_dialog_truck_stick_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogTruckStickListDialogBinding viewBinding = bind(root);
        AppMethodBeat.o(226867);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogTruckStickListDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226868);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run ll_btn, tv_content, tv_title. The first null breaks out with its id kept in
        // id, and later views are not checked.
        missingId: {
            id = R.id.ll_btn;
            LinearLayout llBtn = rootView.findViewById(id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups pass, so a root of
            // another type throws ClassCastException here.
            CargoDialogTruckStickListDialogBinding viewBinding = new CargoDialogTruckStickListDialogBinding((LinearLayout) rootView, llBtn, tvContent, tvTitle);
            AppMethodBeat.o(226868);
            return viewBinding;
        }
        // Example: if tv_title is absent but the others exist, id holds R.id.tv_title and the
        // exception message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace opened at the top of bind before the exception propagates.
        AppMethodBeat.o(226868);
        throw e;
    }
}
