/*
 * Gives typed access to a text-button layout: a LinearLayout root holding an ImageView icon and a
 * TextView label. Both inflate overloads end in bind, which can also be used on an existing root.
 * bind looks up the icon and then the label, and throws a NullPointerException naming the first
 * missing id. Each public method brackets its work with AppMethodBeat enter and exit calls on one
 * number, and the exit call runs on every return and throw path.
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

public final class LayoutDetailCommponentTextBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    @Override
    @NonNull
    public View getRoot() {
        // Routes through getRootView so both accessors return the same LinearLayout.
        AppMethodBeat.i(228159);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228159);
        return rootView2;
    }

    private LayoutDetailCommponentTextBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailCommponentTextBtnBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228156);
        // With a null parent and no attaching, the root comes back detached and lacks container
        // layout parameters.
        LayoutDetailCommponentTextBtnBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228156);
        return inflate;
    }

    @NonNull
    public static LayoutDetailCommponentTextBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228157);
        // The parent only shapes layout parameters. Attaching comes from the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_commponent_text_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailCommponentTextBtnBinding bind = bind(root);
        AppMethodBeat.o(228157);
        return bind;
    }

    @NonNull
    public static LayoutDetailCommponentTextBtnBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228158);
        // i is reassigned before each lookup, so the single throw reports the absent view. If
        // iv_icon is found but tv_text is not, the message names tv_text.
        int i = R.id.iv_icon;
        ImageView ivIcon2 = (ImageView) rootView2.findViewById(i);
        if (ivIcon2 != null) {
            i = R.id.tv_text;
            TextView tvText2 = (TextView) rootView2.findViewById(i);
            if (tvText2 != null) {
                // The root is cast to LinearLayout only after both children are found; any other
                // root type throws ClassCastException here.
                LayoutDetailCommponentTextBtnBinding layoutDetailCommponentTextBtnBinding = new LayoutDetailCommponentTextBtnBinding((LinearLayout) rootView2, ivIcon2, tvText2);
                AppMethodBeat.o(228158);
                return layoutDetailCommponentTextBtnBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        AppMethodBeat.o(228158);
        throw nullPointerException;
    }
}
