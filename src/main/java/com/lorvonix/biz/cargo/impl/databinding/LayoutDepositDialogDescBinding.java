/*
 * Gives typed access to a description layout made of a LinearLayout root and one TextView. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * looks up the TextView by id and returns the binding, or throws a NullPointerException naming
 * that id when it is absent. Each public method pairs an AppMethodBeat enter call with an exit
 * call, and the exit call also runs before the throw.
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

public final class LayoutDepositDialogDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCommonDesc;

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootView so both accessors return one identical LinearLayout.
        AppMethodBeat.i(228153);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228153);
        return rootView2;
    }

    private LayoutDepositDialogDescBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommonDesc) {
        this.rootView = rootView;
        this.tvCommonDesc = tvCommonDesc;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDepositDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228150);
        // No parent and no attaching, so the caller gets a detached root with no container layout
        // parameters.
        LayoutDepositDialogDescBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228150);
        return inflate;
    }

    @NonNull
    public static LayoutDepositDialogDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228151);
        // The parent is passed only for layout parameters. Attaching depends solely on the addView
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_deposit_dialog_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDepositDialogDescBinding bind = bind(root);
        AppMethodBeat.o(228151);
        return bind;
    }

    @NonNull
    public static LayoutDepositDialogDescBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228152);
        // With only one required child, the failure path names R.id.tv_common_desc directly
        // instead of tracking the id in a variable.
        TextView tvCommonDesc2 = (TextView) rootView2.findViewById(R.id.tv_common_desc);
        if (tvCommonDesc2 != null) {
            // Casting the root requires the layout's top view to be a LinearLayout.
            LayoutDepositDialogDescBinding layoutDepositDialogDescBinding = new LayoutDepositDialogDescBinding((LinearLayout) rootView2, tvCommonDesc2);
            AppMethodBeat.o(228152);
            return layoutDepositDialogDescBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tv_common_desc)));
        AppMethodBeat.o(228152);
        throw nullPointerException;
    }
}
