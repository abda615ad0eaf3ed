/*
 * Gives typed access to the layout_cargolist_tip_view tree, a LinearLayout root that holds one
 * TextView exposed as tipText. inflate produces the tree and delegates to bind, which looks up
 * tip_text by id. If the lookup fails, bind throws a NullPointerException naming the id, so a
 * returned binding never holds a null tipText.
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

public final class LayoutCargolistTipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tipText;

    /**
     * Private; bind is the only caller, and it passes a tipText already checked for null.
     */
    private LayoutCargolistTipViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCargolistTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228120);
        LayoutCargolistTipViewBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228120);
        return result;
    }

    @NonNull
    public static LayoutCargolistTipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228121);
        // The parent supplies layout params without attaching; attaching is a separate step below
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_cargolist_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCargolistTipViewBinding result = bind(root);
        AppMethodBeat.o(228121);
        return result;
    }

    @NonNull
    public static LayoutCargolistTipViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228122);
        // Only one child is required, so the id is checked directly and reused for the error
        // message.
        int id = R.id.tip_text;
        TextView tipText = rootView.findViewById(id);
        if (tipText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(228122);
            throw exception;
        }

        // The layout root must be a LinearLayout for this cast to succeed.
        LayoutCargolistTipViewBinding result = new LayoutCargolistTipViewBinding((LinearLayout) rootView, tipText);
        AppMethodBeat.o(228122);
        return result;
    }
}
