/*
 * Binds the cargo_dialog_consignor_direct_item_desc layout: a RelativeLayout root with one
 * required TextView, tv_direct_desc. The inflate overloads inflate the layout, optionally attach
 * it to a parent, and pass it to bind. bind looks up the TextView and either returns a binding or
 * throws a NullPointerException naming the missing id. Each method's body is bracketed by
 * AppMethodBeat.i/o with a shared id.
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

public final class CargoDialogConsignorDirectItemDescBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDirectDesc;

    /**
     * Private; bind constructs it only after tv_direct_desc was found.
     */
    private CargoDialogConsignorDirectItemDescBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDirectDesc) {
        this.rootView = rootView;
        this.tvDirectDesc = tvDirectDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226845);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226845);
        return root;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226842);
        CargoDialogConsignorDirectItemDescBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226842);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226843);
        View root = inflater.inflate(R.layout.cargo_dialog_consignor_direct_item_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogConsignorDirectItemDescBinding binding = bind(root);
        AppMethodBeat.o(226843);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectItemDescBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226844);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, a break here always means tv_direct_desc is absent.
        missingId: {
            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = (TextView) rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException after
            // the lookup has succeeded.
            CargoDialogConsignorDirectItemDescBinding binding = new CargoDialogConsignorDirectItemDescBinding((RelativeLayout) rootView,
                    tvDirectDesc);
            AppMethodBeat.o(226844);
            return binding;
        }
        // The failing id is turned into a resource name for the message, and the trace exit is
        // written before the exception propagates.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226844);
        throw e;
    }
}
