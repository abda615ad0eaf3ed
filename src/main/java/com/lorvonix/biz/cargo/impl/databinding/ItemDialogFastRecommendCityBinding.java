/*
 * Binds the item_dialog_fast_recommend_city layout, a LinearLayout root holding one ImageView and
 * one TextView, to final fields. The inflate overloads inflate the layout unattached, add it to a
 * parent when asked, and then hand it to bind. bind checks iv_check before tv_city_name and throws
 * an exception naming the first id that is missing.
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

public final class ItemDialogFastRecommendCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvCityName;

    /**
     * Private, so instances exist only after bind has found both child views.
     */
    private ItemDialogFastRecommendCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvCityName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvCityName = tvCityName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227677);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(227677);
        return linearLayout;
    }

    @NonNull
    public static ItemDialogFastRecommendCityBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227674);
        ItemDialogFastRecommendCityBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227674);
        return binding;
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ItemDialogFastRecommendCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227675);
        View view = inflater.inflate(R.layout.item_dialog_fast_recommend_city, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDialogFastRecommendCityBinding binding = bind(view);
        AppMethodBeat.o(227675);
        return binding;
    }

    /**
     * rootView must be the LinearLayout root of this layout, because the constructor call casts
     * it.
     */
    @NonNull
    public static ItemDialogFastRecommendCityBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227676);
        ImageView checkView = (ImageView) rootView.findViewById(R.id.iv_check);
        if (checkView != null) {
            TextView cityNameView = (TextView) rootView.findViewById(R.id.tv_city_name);
            if (cityNameView != null) {
                ItemDialogFastRecommendCityBinding binding = new ItemDialogFastRecommendCityBinding((LinearLayout) rootView, checkView, cityNameView);
                AppMethodBeat.o(227676);
                return binding;
            }
            missingId = R.id.tv_city_name;
        } else {
            missingId = R.id.iv_check;
        }
        // If iv_check is missing, the message names it and tv_city_name is never searched. The
        // trace exit is written before the throw, so the i call is still matched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227676);
        throw nullPointerException;
    }
}
