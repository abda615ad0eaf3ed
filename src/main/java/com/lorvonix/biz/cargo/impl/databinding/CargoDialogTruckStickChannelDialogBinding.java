/*
 * Binds the cargo_dialog_truck_stick_channel_dialog layout, whose root is a CardView, to two typed
 * child fields. inflate builds the view tree and calls bind, which looks up an ImageView and a
 * LinearLayout by id and builds the instance only if both are present. getRoot and the static
 * methods each record entry and exit through AppMethodBeat with their own tag.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogTruckStickChannelDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout llBtn;

    /**
     * Private, so instances exist only through bind, which passes views it has already checked for
     * null.
     */
    private CargoDialogTruckStickChannelDialogBinding(@NonNull CardView rootView, @NonNull ImageView iv,
                                                      @NonNull LinearLayout llBtn) {
        this.rootView = rootView;
        this.iv = iv;
        this.llBtn = llBtn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        AppMethodBeat.i(226865);
        CardView root = rootView;
        AppMethodBeat.o(226865);
        return root;
    }

    @NonNull
    public static CargoDialogTruckStickChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226862);
        // Passes a null parent, so the root's layout params from a parent are not generated and
        // the root stays detached.
        CargoDialogTruckStickChannelDialogBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226862);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogTruckStickChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        AppMethodBeat.i(226863);
        // Attaching is never done by the inflater here; the addView below handles it and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cargo_dialog_truck_stick_channel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogTruckStickChannelDialogBinding viewBinding = bind(root);
        AppMethodBeat.o(226863);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogTruckStickChannelDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226864);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // iv is looked up before ll_btn, so if both are missing, R.id.iv is the id reported.
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = rootView.findViewById(id);
            if (llBtn == null) {
                break missingId;
            }

            // The CardView cast is done only after both lookups succeed; a root of another type
            // throws ClassCastException here.
            CargoDialogTruckStickChannelDialogBinding viewBinding = new CargoDialogTruckStickChannelDialogBinding((CardView) rootView, iv, llBtn);
            AppMethodBeat.o(226864);
            return viewBinding;
        }
        // Example: if ll_btn alone is absent, id holds R.id.ll_btn and the message ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Exit is recorded before the throw so the trace entry from the top of bind is closed on
        // the failing path.
        AppMethodBeat.o(226864);
        throw e;
    }
}
