/*
 * Binds the dialog_cargo_detail_called_notification_guider layout. inflate creates the tree, and
 * bind checks for its two ImageViews, img_middle then img_top. It wraps them with the LinearLayout
 * root in an immutable holder, or throws a NullPointerException naming the first one missing.
 * Every method is bracketed by matching AppMethodBeat.i and o calls.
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

public final class DialogCargoDetailCalledNotificationGuiderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgMiddle;
    @NonNull
    public final ImageView imgTop;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227022);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227022);
        return root;
    }

    /**
     * Private constructor. The two ImageView parameters share a type, so swapping them in bind's
     * call would compile and store each view under the other's name.
     */
    private DialogCargoDetailCalledNotificationGuiderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMiddle, @NonNull ImageView imgTop) {
        this.rootView = rootView;
        this.imgMiddle = imgMiddle;
        this.imgTop = imgTop;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationGuiderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227019);
        DialogCargoDetailCalledNotificationGuiderBinding cargoDetailCalledNotificationGuiderBinding = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(227019);
        return cargoDetailCalledNotificationGuiderBinding;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationGuiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227020);
        // parent is passed only so layout params can be computed. Attaching, if requested, is done
        // by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cargo_detail_called_notification_guider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A bind failure here propagates after the root may already be inside parent.
        DialogCargoDetailCalledNotificationGuiderBinding bind = bind(root);
        AppMethodBeat.o(227020);
        return bind;
    }

    @NonNull
    public static DialogCargoDetailCalledNotificationGuiderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227021);
        // If img_middle is missing, img_top is never looked up and the error names img_middle; id
        // is updated before each lookup so the message always matches the failing one.
        int id = R.id.img_middle;
        ImageView imgMiddle = rootView.findViewById(id);
        if (imgMiddle != null) {
            id = R.id.img_top;
            ImageView imgTop = rootView.findViewById(id);
            if (imgTop != null) {
                // The root is cast to LinearLayout only once both views are found.
                DialogCargoDetailCalledNotificationGuiderBinding cargoDetailCalledNotificationGuiderBinding = new DialogCargoDetailCalledNotificationGuiderBinding((LinearLayout) rootView, imgMiddle, imgTop);
                AppMethodBeat.o(227021);
                return cargoDetailCalledNotificationGuiderBinding;
            }
        }
        // The message ends in the failing resource's package:type/entry name, for example
        // :id/img_top when only that view is absent.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // o is called before the throw so the trace entry opened at the start is closed on this
        // path too.
        AppMethodBeat.o(227021);
        throw nullPointerException;
    }
}
