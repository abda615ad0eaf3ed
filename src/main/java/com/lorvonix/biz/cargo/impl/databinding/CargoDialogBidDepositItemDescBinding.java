/*
 * Binds the cargo_dialog_bid_deposit_item_desc layout, a RelativeLayout root holding one required
 * TextView. The inflate overloads inflate the layout and hand the root to bind, which looks up
 * tv_direct_desc. If it is absent, bind throws a NullPointerException naming it; otherwise it
 * builds the binding. Each method is traced with a matching AppMethodBeat.i/o pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogBidDepositItemDescBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDirectDesc;

    /**
     * Reached only from bind after tv_direct_desc was found.
     */
    private CargoDialogBidDepositItemDescBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDirectDesc) {
        this.rootView = rootView;
        this.tvDirectDesc = tvDirectDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226829);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226829);
        return root;
    }

    @NonNull
    public static CargoDialogBidDepositItemDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226826);
        CargoDialogBidDepositItemDescBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226826);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositItemDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226827);
        View root = inflater.inflate(R.layout.cargo_dialog_bid_deposit_item_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogBidDepositItemDescBinding binding = bind(root);
        AppMethodBeat.o(226827);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositItemDescBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226828);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With one lookup, the break path can only report tv_direct_desc.
        missingId: {
            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = (TextView) rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            // Casting the root happens after the lookup, so a non-RelativeLayout root fails here
            // with ClassCastException.
            CargoDialogBidDepositItemDescBinding binding = new CargoDialogBidDepositItemDescBinding((RelativeLayout) rootView,
                    tvDirectDesc);
            AppMethodBeat.o(226828);
            return binding;
        }
        // The id is resolved to its resource name for the message, and the trace exit is recorded
        // before the exception leaves.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226828);
        throw e;
    }
}
