/*
 * Binds the dialog_prior_cargo_block layout, a LinearLayout root with three buttons (cancel, exit,
 * ok), two hint texts and a top image, to typed fields. inflate builds the tree and passes it to
 * bind. bind checks all six ids in a fixed order and either returns a complete binding or throws a
 * NullPointerException carrying the first missing resource name. No field can be null once an
 * instance exists.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogPriorCargoBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button exit;

    @NonNull
    public final TextView mainHint;

    @NonNull
    public final Button ok;

    @NonNull
    public final TextView subHint;

    @NonNull
    public final ImageView topBg;

    private DialogPriorCargoBlockBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull Button exit, @NonNull TextView mainHint, @NonNull Button ok,
            @NonNull TextView subHint, @NonNull ImageView topBg) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.exit = exit;
        this.mainHint = mainHint;
        this.ok = ok;
        this.subHint = subHint;
        this.topBg = topBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPriorCargoBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPriorCargoBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only shapes the root's layout params here; the manual addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_prior_cargo_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPriorCargoBlockBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        missingId: {
            // The checks run in the order cancel, exit, main_hint, ok, sub_hint, top_bg, so if
            // both exit and ok are missing the message names exit.
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.exit;
            Button exit = rootView.findViewById(id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.main_hint;
            TextView mainHint = rootView.findViewById(id);
            if (mainHint == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.sub_hint;
            TextView subHint = rootView.findViewById(id);
            if (subHint == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout's root is another
            // type, even after all six children were found.
            return new DialogPriorCargoBlockBinding((LinearLayout) rootView, cancel, exit, mainHint,
                    ok, subHint, topBg);
        }
        // The resource name of the failed id, such as one ending in id/sub_hint, is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
