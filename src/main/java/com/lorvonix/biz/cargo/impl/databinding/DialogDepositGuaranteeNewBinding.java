/*
 * Inflates the newer deposit guarantee dialog, a LinearLayout root holding a dismiss image and a
 * picture, and binds both into a holder. inflate(inflater) passes a null parent to the
 * three-argument inflate, which inflates detached, optionally attaches, then calls bind. bind
 * fails with NullPointerException naming the first missing ID.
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
import com.lorvonix.biz.cargo.impl.R;

public final class DialogDepositGuaranteeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dismiss;

    @NonNull
    public final ImageView pic;

    private DialogDepositGuaranteeNewBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView dismiss,
                                             @NonNull ImageView pic) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.pic = pic;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDepositGuaranteeNewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227055);
        DialogDepositGuaranteeNewBinding depositGuaranteeNewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227055);
        return depositGuaranteeNewBinding;
    }

    @NonNull
    public static DialogDepositGuaranteeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227056);
        // Inflating with attach false and adding by hand keeps the parent's layout params while
        // leaving attachment to the caller; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_deposit_guarantee_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDepositGuaranteeNewBinding depositGuaranteeNewBinding = bind(root);
        AppMethodBeat.o(227056);
        return depositGuaranteeNewBinding;
    }

    @NonNull
    public static DialogDepositGuaranteeNewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227057);
        int id;
        // Lookups run as dismiss then pic, and id is reassigned before each, so the exception
        // after the block reports whichever lookup returned null first.
        missingId:
        {
            id = R.id.dismiss;
            ImageView dismiss = (ImageView) rootView.findViewById(id);
            if (dismiss != null) {
                id = R.id.pic;
                ImageView pic = (ImageView) rootView.findViewById(id);
                if (pic != null) {
                    // Throws ClassCastException if the bound root is not a LinearLayout, just as
                    // the casts above do if a found view is not an ImageView.
                    DialogDepositGuaranteeNewBinding depositGuaranteeNewBinding = new DialogDepositGuaranteeNewBinding((LinearLayout) rootView,
                            dismiss, pic);
                    AppMethodBeat.o(227057);
                    return depositGuaranteeNewBinding;
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before throwing so the tracer sees an exit matching the
        // entry at the top.
        AppMethodBeat.o(227057);
        throw e;
    }
}
