/*
 * Binds the three TextViews of the activity_beyout_price_need_know_dialog layout, under a
 * LinearLayout root, to typed final fields. inflate creates the layout and passes the root to
 * bind, and bind can also take a root inflated elsewhere. A missing id makes bind throw a
 * NullPointerException that names it, so a returned binding holds all three views. Matrix
 * AppMethodBeat i and o calls that share one number wrap each public static method.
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

public final class ActivityBeyoutPriceNeedKnowDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogBtn;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Private, so each instance comes from bind with all three views found.
     */
    private ActivityBeyoutPriceNeedKnowDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDialogBtn, @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.tvDialogBtn = tvDialogBtn;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach; the caller places the returned root.
     */
    @NonNull
    public static ActivityBeyoutPriceNeedKnowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226536);
        ActivityBeyoutPriceNeedKnowDialogBinding _return = inflate(inflater, null, false);
        AppMethodBeat.o(226536);
        return _return;
    }

    @NonNull
    public static ActivityBeyoutPriceNeedKnowDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226537);
        // Attach is false, so the root is added only by the explicit addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_beyout_price_need_know_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityBeyoutPriceNeedKnowDialogBinding _return = bind(root);
        AppMethodBeat.o(226537);
        return _return;
    }

    @NonNull
    public static ActivityBeyoutPriceNeedKnowDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        AppMethodBeat.i(226538);
        int id;
        missingId: {
            // Checked in the order btn, content, title; if only tv_dialog_title is missing, the
            // first two lookups succeed and its name is the one reported.
            id = R.id.tv_dialog_btn;
            TextView tvDialogBtn = rootView.findViewById(id);
            if (tvDialogBtn == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = rootView.findViewById(id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // Cast to LinearLayout, throwing ClassCastException if the root is another type.
            ActivityBeyoutPriceNeedKnowDialogBinding _return = new ActivityBeyoutPriceNeedKnowDialogBinding(
                    (LinearLayout) rootView, tvDialogBtn, tvDialogContent, tvDialogTitle);
            AppMethodBeat.o(226538);
            return _return;
        }
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226538);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
