/*
 * Gives typed access to the layout_car_captain_plan_guide view tree: a RelativeLayout root, two
 * LinearLayout containers and five TextViews. Both inflate overloads build the tree and pass it to
 * bind. bind finds each child by id once and hands them all to the private constructor, so every
 * field is set by the time the object exists. Callers that already hold an inflated tree can call
 * bind directly. If the tree lacks any of the seven ids, bind throws a NullPointerException naming
 * that id instead of returning a partly filled binding.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCarCaptainPlanGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout bottomGuide;
    @NonNull
    public final LinearLayout topGuide;
    @NonNull
    public final TextView tvBottomBtn;
    @NonNull
    public final TextView tvBottomContent;
    @NonNull
    public final TextView tvTopBtn;
    @NonNull
    public final TextView tvTopContent;
    @NonNull
    public final TextView tvTopText;

    /**
     * Private so that instances come only from bind, after all seven child views have been found
     * non-null.
     */
    private LayoutCarCaptainPlanGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomGuide,
            @NonNull LinearLayout topGuide, @NonNull TextView tvBottomBtn, @NonNull TextView tvBottomContent,
            @NonNull TextView tvTopBtn, @NonNull TextView tvTopContent, @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.bottomGuide = bottomGuide;
        this.topGuide = topGuide;
        this.tvBottomBtn = tvBottomBtn;
        this.tvBottomContent = tvBottomContent;
        this.tvTopBtn = tvTopBtn;
        this.tvTopContent = tvTopContent;
        this.tvTopText = tvTopText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarCaptainPlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Matrix trace entry and exit calls share one number per method. Every return or throw
        // path below calls o with that number first, so each entry stays paired with an exit.
        AppMethodBeat.i(228092);
        // A null parent gives the root no parent-derived layout params and leaves it detached.
        LayoutCarCaptainPlanGuideBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228092);
        return result;
    }

    @NonNull
    public static LayoutCarCaptainPlanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228093);
        // The parent is passed with attach set to false so the inflater can derive layout params
        // for the root from it. Attaching is done separately below, so the returned and bound view
        // is always the layout root itself. Passing attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_car_captain_plan_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCarCaptainPlanGuideBinding result = bind(root);
        AppMethodBeat.o(228093);
        return result;
    }

    @NonNull
    public static LayoutCarCaptainPlanGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228094);
        int id;
        // Each step stores its id before searching, so a null result breaks out with id still
        // holding that view's id for the error below. Lookups run in field order: if both
        // top_guide and tv_top_text are missing, only top_guide is reported.
        missingId:
        {
            id = R.id.bottom_guide;
            LinearLayout bottomGuide = rootView.findViewById(id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = R.id.top_guide;
            LinearLayout topGuide = rootView.findViewById(id);
            if (topGuide == null) {
                break missingId;
            }

            id = R.id.tv_bottom_btn;
            TextView tvBottomBtn = rootView.findViewById(id);
            if (tvBottomBtn == null) {
                break missingId;
            }

            id = R.id.tv_bottom_content;
            TextView tvBottomContent = rootView.findViewById(id);
            if (tvBottomContent == null) {
                break missingId;
            }

            id = R.id.tv_top_btn;
            TextView tvTopBtn = rootView.findViewById(id);
            if (tvTopBtn == null) {
                break missingId;
            }

            id = R.id.tv_top_content;
            TextView tvTopContent = rootView.findViewById(id);
            if (tvTopContent == null) {
                break missingId;
            }

            id = R.id.tv_top_text;
            TextView tvTopText = rootView.findViewById(id);
            if (tvTopText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            LayoutCarCaptainPlanGuideBinding result = new LayoutCarCaptainPlanGuideBinding((RelativeLayout) rootView,
                    bottomGuide, topGuide, tvBottomBtn, tvBottomContent, tvTopBtn, tvTopContent, tvTopText);
            AppMethodBeat.o(228094);
            return result;
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:id/entry name, so the message names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228094);
        throw exception;
    }
}
