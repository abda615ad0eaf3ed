/*
 * Binds the layout_share_guide layout, whose LinearLayout root holds two image views and a dismiss
 * text view. Both inflate methods end in bind, which finds each child by id and throws
 * NullPointerException naming the first one that is absent. The content field is not looked up: it
 * is the root itself, so getRoot and llContent return the same object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShareGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgTop;

    /**
     * Same object as rootView; it has no separate id, so it can never be the cause of a
     * missing-view error.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvDismiss;

    private LayoutShareGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
            @NonNull ImageView imgTop, @NonNull LinearLayout llContent, @NonNull TextView tvDismiss) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgTop = imgTop;
        this.llContent = llContent;
        this.tvDismiss = tvDismiss;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Paired AppMethodBeat calls with one id record this method's entry and exit.
        AppMethodBeat.i(228565);
        LinearLayout root = rootView;
        AppMethodBeat.o(228565);
        return root;
    }

    @NonNull
    public static LayoutShareGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228562);
        LayoutShareGuideBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228562);
        return binding;
    }

    @NonNull
    public static LayoutShareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228563);
        // Inflated with attachToRoot false; parent only supplies layout params, and when
        // attachToParent is true it must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_share_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShareGuideBinding binding = bind(root);
        AppMethodBeat.o(228563);
        return binding;
    }

    @NonNull
    public static LayoutShareGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228564);
        // id is updated before each lookup so the exception below reports the view that failed,
        // for example img_top when img_icon exists but img_top does not.
        int id = R.id.img_icon;
        missingId:
        {
            ImageView imgIcon = (ImageView) rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }
            id = R.id.img_top;
            ImageView imgTop = (ImageView) rootView.findViewById(id);
            if (imgTop == null) {
                break missingId;
            }
            // The content layout is the root view itself.
            LinearLayout llContent = (LinearLayout) rootView;
            // tv_dismiss is the last required view, so a non-null result here means every lookup
            // succeeded.
            id = R.id.tv_dismiss;
            TextView tvDismiss = (TextView) rootView.findViewById(id);
            if (tvDismiss != null) {
                // rootView is cast to LinearLayout both here and for llContent; the two casts
                // refer to one object.
                LayoutShareGuideBinding layoutShareGuideBinding = new LayoutShareGuideBinding(
                        (LinearLayout) rootView, imgIcon, imgTop, llContent, tvDismiss);
                AppMethodBeat.o(228564);
                return layoutShareGuideBinding;
            }
        }
        // getResourceName turns the failing id into a package:id/entry name for the message, and o
        // is called before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228564);
        throw exception;
    }
}
