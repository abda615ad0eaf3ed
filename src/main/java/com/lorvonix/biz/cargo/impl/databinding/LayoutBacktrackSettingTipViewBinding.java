/*
 * Exposes the LinearLayout root of one inflated layout, with the ImageView and two TextViews
 * inside it, as final fields. Callers either inflate, which creates the root and forwards it, or
 * call bind on a view they already have. In both cases bind finds each child by id and builds the
 * instance only when all three exist. Each public method begins with AppMethodBeat.i and ends with
 * AppMethodBeat.o using the same number.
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

public final class LayoutBacktrackSettingTipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView floatImg;
    @NonNull
    public final TextView floatSubtxt;
    @NonNull
    public final TextView floatText;

    private LayoutBacktrackSettingTipViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView floatImg, @NonNull TextView floatSubtxt, @NonNull TextView floatText) {
        this.rootView = rootView;
        this.floatImg = floatImg;
        this.floatSubtxt = floatSubtxt;
        this.floatText = floatText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root is the exact object bind received; no lookup happens here.
        AppMethodBeat.i(228033);
        AppMethodBeat.o(228033);
        return rootView;
    }

    @NonNull
    public static LayoutBacktrackSettingTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228030);
        LayoutBacktrackSettingTipViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228030);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingTipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228031);
        // Inflation uses parent for layout params but never lets the inflater attach; attachment
        // happens through addView, which fails on a null parent.
        View root = inflater.inflate(R.layout.layout_backtrack_setting_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutBacktrackSettingTipViewBinding binding = bind(root);
        AppMethodBeat.o(228031);
        return binding;
    }

    @NonNull
    public static LayoutBacktrackSettingTipViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228032);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            // Children are checked in the order float_img, float_subtxt, float_text, so when
            // several are missing only the first one's id is reported.
            id = R.id.float_img;
            ImageView floatImg = rootView.findViewById(id);
            if (floatImg == null) {
                break missingId;
            }

            id = R.id.float_subtxt;
            TextView floatSubtxt = rootView.findViewById(id);
            if (floatSubtxt == null) {
                break missingId;
            }

            id = R.id.float_text;
            TextView floatText = rootView.findViewById(id);
            if (floatText == null) {
                break missingId;
            }

            LayoutBacktrackSettingTipViewBinding binding = new LayoutBacktrackSettingTipViewBinding((LinearLayout) rootView, floatImg,
                    floatSubtxt, floatText);
            AppMethodBeat.o(228032);
            return binding;
        }
        // The message carries the package:type/entry name from getResourceName, for example the
        // float_text entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228032);
        throw e;
    }
}
