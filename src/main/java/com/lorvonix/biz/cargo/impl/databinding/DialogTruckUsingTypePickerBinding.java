/*
 * Binds the dialog_truck_using_type_picker layout, keeping direct references to its title, cancel
 * and confirm text views and its grid of types. Both inflate overloads lead into bind, which looks
 * up each child once by ID and either builds the holder or throws. getRoot hands back the
 * RelativeLayout at the top of the tree. Each public method wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o calls that share one number, and the throwing path closes its call too.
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
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

public final class DialogTruckUsingTypePickerBinding implements ViewBinding {
    /**
     * bind casts the view it is given to RelativeLayout, so a layout with any other root type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollGridView typeGridview;

    /**
     * Private, so instances come only from bind, after all four children have been found non-null.
     */
    private DialogTruckUsingTypePickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull NoScrollGridView typeGridview) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.typeGridview = typeGridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227238);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227238);
        return root;
    }

    @NonNull
    public static DialogTruckUsingTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227235);
        // Passes no parent, so nothing is attached and the root gets no layout params from a
        // parent.
        DialogTruckUsingTypePickerBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227235);
        return binding;
    }

    @NonNull
    public static DialogTruckUsingTypePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227236);
        // With attachToRoot false the inflater returns the layout root rather than parent, while
        // parent still supplies layout params. The view is added by hand only when asked.
        View root = inflater.inflate(R.layout.dialog_truck_using_type_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogTruckUsingTypePickerBinding dialogTruckUsingTypePickerBinding = bind(root);
        AppMethodBeat.o(227236);
        return dialogTruckUsingTypePickerBinding;
    }

    @NonNull
    public static DialogTruckUsingTypePickerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227237);
        int id;
        // Each step stores its ID in id before the search, so a break leaves id naming the first
        // absent view. The order is tv_cancel, tv_confirm, tv_title, type_gridview.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.type_gridview;
            NoScrollGridView typeGridview = rootView.findViewById(id);
            if (typeGridview == null) {
                break missingId;
            }

            DialogTruckUsingTypePickerBinding dialogTruckUsingTypePickerBinding = new DialogTruckUsingTypePickerBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvTitle, typeGridview);
            AppMethodBeat.o(227237);
            return dialogTruckUsingTypePickerBinding;
        }
        // Turns the int ID into its package:type/entry name, so the message names, say, tv_confirm
        // when that view alone is missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227237);
        throw e;
    }
}
