/*
 * Gives typed, final-field access to the six child views of the activity_wander_general_car_list
 * layout and to its LinearLayout root. The two inflate methods build the view tree and pass it to
 * bind, while code that already holds the tree calls bind directly. bind throws as soon as a
 * required view is absent, so an instance exists only when every lookup succeeded. Each method
 * brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that share one number, and it
 * writes the exit mark on every path out.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityWanderGeneralCarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonFilterView cfvFilter;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView wanderGeneralHistory;

    @NonNull
    public final TextView wanderGeneralTitleTvTitle;

    @NonNull
    public final ImageView wanderSingleBack;

    @NonNull
    public final RelativeLayout wanderSingleTitle;

    /**
     * Private, so instances come only from bind after all six lookups succeed.
     */
    private ActivityWanderGeneralCarListBinding(@NonNull LinearLayout rootView,
            @NonNull CommonFilterView cfvFilter, @NonNull FrameLayout fragmentContainer,
            @NonNull TextView wanderGeneralHistory, @NonNull TextView wanderGeneralTitleTvTitle,
            @NonNull ImageView wanderSingleBack, @NonNull RelativeLayout wanderSingleTitle) {
        this.rootView = rootView;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.wanderGeneralHistory = wanderGeneralHistory;
        this.wanderGeneralTitleTvTitle = wanderGeneralTitleTvTitle;
        this.wanderSingleBack = wanderSingleBack;
        this.wanderSingleTitle = wanderSingleTitle;
    }

    /**
     * Satisfies the ViewBinding contract, which returns a plain View, by delegating to getRoot_2,
     * so both getters give the same root object.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218856);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(218856);
        return linearLayout;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ActivityWanderGeneralCarListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218853);
        ActivityWanderGeneralCarListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218853);
        return inflate;
    }

    /**
     * The inflater is always told not to attach, so the parent only shapes the root's layout
     * parameters. addView then does the attaching, which means a true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static ActivityWanderGeneralCarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218854);
        View root = inflater.inflate(R.layout.activity_wander_general_car_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityWanderGeneralCarListBinding bind = bind(root);
        AppMethodBeat.o(218854);
        return bind;
    }

    /**
     * Each nested if runs only when the previous lookup found its view, and id is reassigned
     * before every lookup, so a failed check leaves id holding the missing ID. For example, with
     * cfv_filter and fragment_container found but wander_general_history absent, control reaches
     * the throw with id set to R.id.wander_general_history. Casting the root to LinearLayout
     * throws ClassCastException for any other root type.
     */
    @NonNull
    public static ActivityWanderGeneralCarListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218855);
        int id = R.id.cfv_filter;
        CommonFilterView cfvFilter = (CommonFilterView) rootView.findViewById(id);
        if (cfvFilter != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer != null) {
                id = R.id.wander_general_history;
                TextView wanderGeneralHistory = (TextView) rootView.findViewById(id);
                if (wanderGeneralHistory != null) {
                    id = R.id.wander_general_title_tv_title;
                    TextView wanderGeneralTitleTvTitle = (TextView) rootView.findViewById(id);
                    if (wanderGeneralTitleTvTitle != null) {
                        id = R.id.wander_single_back;
                        ImageView wanderSingleBack = (ImageView) rootView.findViewById(id);
                        if (wanderSingleBack != null) {
                            id = R.id.wander_single_title;
                            RelativeLayout wanderSingleTitle = (RelativeLayout) rootView.findViewById(id);
                            if (wanderSingleTitle != null) {
                                ActivityWanderGeneralCarListBinding activityWanderGeneralCarListBinding = new ActivityWanderGeneralCarListBinding((LinearLayout) rootView, cfvFilter, fragmentContainer, wanderGeneralHistory, wanderGeneralTitleTvTitle, wanderSingleBack, wanderSingleTitle);
                                AppMethodBeat.o(218855);
                                return activityWanderGeneralCarListBinding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the numeric ID as readable package:type/name text. The exit mark
        // comes before the throw so that it pairs with the entry mark.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218855);
        throw nullPointerException;
    }
}
