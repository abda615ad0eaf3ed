/*
 * Binds the cargo_dialog_deposit_item_desc layout, whose RelativeLayout root holds one required
 * TextView, to a typed field. inflate builds the view tree and delegates to bind, which looks up
 * that single child and builds the instance. AppMethodBeat calls mark entry and exit of getRoot
 * and each static method.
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

public final class CargoDialogDepositItemDescBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDirectDesc;

    private CargoDialogDepositItemDescBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDirectDesc) {
        this.rootView = rootView;
        this.tvDirectDesc = tvDirectDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226857);
        RelativeLayout root = rootView;
        AppMethodBeat.o(226857);
        return root;
    }

    @NonNull
    public static CargoDialogDepositItemDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226854);
        CargoDialogDepositItemDescBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226854);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositItemDescBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226855);
        // Inflated without attaching; the manual addView below attaches only when asked, and it
        // needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.cargo_dialog_deposit_item_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogDepositItemDescBinding viewBinding = bind(root);
        AppMethodBeat.o(226855);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositItemDescBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226856);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // This block has only one lookup, so a break always reports tv_direct_desc.
        missingId: {
            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after the lookup succeeds, so a root of
            // another type fails with ClassCastException, not with the missing-view exception.
            CargoDialogDepositItemDescBinding viewBinding = new CargoDialogDepositItemDescBinding((RelativeLayout) rootView, tvDirectDesc);
            AppMethodBeat.o(226856);
            return viewBinding;
        }
        // Turns the id into its full resource name, for example one ending in id/tv_direct_desc,
        // so the exception names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226856);
        throw e;
    }
}
