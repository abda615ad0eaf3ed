/*
 * Inflates the dialog_new_user_complete layout, or wraps a view already built from it, and exposes
 * its root LinearLayout and two child TextViews as typed fields. Both inflate overloads end in
 * bind, which looks up each child once by ID and passes them to the private constructor. If a
 * child is not found, bind throws a NullPointerException that names the missing resource. Every
 * method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same argument before each
 * return or throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class DialogNewUserCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionNow;

    @NonNull
    public final TextView textTips;

    /**
     * Private, so instances come only from bind, which passes views it has already checked are
     * non-null.
     */
    private DialogNewUserCompleteBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView actionNow, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.actionNow = actionNow;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218884);
        LinearLayout root = rootView;
        AppMethodBeat.o(218884);
        return root;
    }

    @NonNull
    public static DialogNewUserCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218881);
        // A null parent and false give a detached view, and the inflater has no parent to take
        // layout params from.
        DialogNewUserCompleteBinding diaBind = inflate(inflater, null, false);
        AppMethodBeat.o(218881);
        return diaBind;
    }

    @NonNull
    public static DialogNewUserCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(218882);
        // The inflater is always told not to attach; parent only supplies layout params, and
        // attaching happens through addView below. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_new_user_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogNewUserCompleteBinding diaBind = bind(root);
        AppMethodBeat.o(218882);
        return diaBind;
    }

    @NonNull
    public static DialogNewUserCompleteBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218883);
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block to the error path while id still holds the
        // ID that was not found; success returns from inside the block.
        missingId:
        {
            id = R.id.action_now;
            TextView actionNow = rootView.findViewById(id);
            if (actionNow == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = rootView.findViewById(id);
            if (textTips == null) {
                break missingId;
            }

            // The cast requires the root view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            DialogNewUserCompleteBinding diaBind = new DialogNewUserCompleteBinding((LinearLayout) rootView, actionNow, textTips);
            AppMethodBeat.o(218883);
            return diaBind;
        }
        // Converts the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218883);
        throw e;
    }
}
