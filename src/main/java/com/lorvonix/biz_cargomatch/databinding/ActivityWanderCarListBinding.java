/*
 * Binds the activity_wander_car_list layout, whose root is a RelativeLayout, to fourteen typed
 * child references, among them an AppBarLayout, a CoordinatorLayout, a filter view and a fragment
 * container. Callers get a binding from either inflate overload, which loads the layout and passes
 * it to bind, or by calling bind on a tree they already hold. bind walks the fourteen IDs in a
 * fixed order and builds the object only if every lookup succeeds. The first missing view ends the
 * walk with a NullPointerException naming its ID. Every entry point except getRoot_2 is wrapped in
 * matching AppMethodBeat.i and AppMethodBeat.o calls that share one number for tracing.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityWanderCarListBinding implements ViewBinding {
    /**
     * All fourteen child fields are public and final, so callers read them directly. They never
     * change after bind, and none of them is null.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CommonFilterView cfvFilter;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * Root of the layout, cast to RelativeLayout in bind. The only private field, reached through
     * getRoot or getRoot_2.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView wanderBack;
    @NonNull
    public final CoordinatorLayout wanderCoordinatorLayout;
    @NonNull
    public final TextView wanderDescribe;
    @NonNull
    public final TextView wanderHistory;
    @NonNull
    public final LinearLayout wanderLayout;
    @NonNull
    public final LinearLayout wanderLine;
    @NonNull
    public final TextView wanderStart;
    @NonNull
    public final TextView wanderSubTitle;
    @NonNull
    public final LinearLayout wanderTab;
    @NonNull
    public final RelativeLayout wanderTitle;
    @NonNull
    public final TextView wanderTitleTvTitle;

    /**
     * Delegates to getRoot_2, so the View returned here is the same object as the typed
     * RelativeLayout root.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218852);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(218852);
        return root;
    }

    /**
     * Private, so instances come only from bind. Arguments arrive in the same order as the lookups
     * in bind.
     */
    private ActivityWanderCarListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CommonFilterView cfvFilter, @NonNull FrameLayout fragmentContainer, @NonNull ImageView wanderBack, @NonNull CoordinatorLayout wanderCoordinatorLayout, @NonNull TextView wanderDescribe, @NonNull TextView wanderHistory, @NonNull LinearLayout wanderLayout, @NonNull LinearLayout wanderLine, @NonNull TextView wanderStart, @NonNull TextView wanderSubTitle, @NonNull LinearLayout wanderTab, @NonNull RelativeLayout wanderTitle, @NonNull TextView wanderTitleTvTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.wanderBack = wanderBack;
        this.wanderCoordinatorLayout = wanderCoordinatorLayout;
        this.wanderDescribe = wanderDescribe;
        this.wanderHistory = wanderHistory;
        this.wanderLayout = wanderLayout;
        this.wanderLine = wanderLine;
        this.wanderStart = wanderStart;
        this.wanderSubTitle = wanderSubTitle;
        this.wanderTab = wanderTab;
        this.wanderTitle = wanderTitle;
        this.wanderTitleTvTitle = wanderTitleTvTitle;
    }

    /**
     * Typed accessor for the root. It records no trace marks, unlike getRoot.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWanderCarListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(218849);
        // Inflates with a null parent and no attach. The caller is responsible for placing the
        // returned root, and its layout attributes get no parent-specific params.
        ActivityWanderCarListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218849);
        return inflate;
    }

    @NonNull
    public static ActivityWanderCarListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218850);
        // The inflater is always told not to attach. When a parent is given it is used only to
        // build matching LayoutParams for the root.
        View inflate = layoutInflater.inflate(R.layout.activity_wander_car_list, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs after any attach, so a missing view throws while the root is already a child of
        // viewGroup.
        ActivityWanderCarListBinding bind = bind(inflate);
        AppMethodBeat.o(218850);
        return bind;
    }

    @NonNull
    public static ActivityWanderCarListBinding bind(@NonNull View view) {
        AppMethodBeat.i(218851);
        // Lookup order is appBarLayout, cfv_filter, fragment_container, then the eleven wander_
        // IDs from wander_back to wander_title_tv_title. findViewById searches the whole tree
        // under view, so nested children are found as well.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(id);
        if (appBarLayout != null) {
            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = (CommonFilterView) view.findViewById(id);
            if (cfvFilter != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) view.findViewById(id);
                if (fragmentContainer != null) {
                    // From here on each wander_ ID is checked in turn. id is updated before every
                    // lookup, so after a failure it holds exactly the ID that returned null.
                    id = R.id.wander_back;
                    ImageView wanderBack = (ImageView) view.findViewById(id);
                    if (wanderBack != null) {
                        id = R.id.wander_coordinator_layout;
                        CoordinatorLayout wanderCoordinatorLayout = (CoordinatorLayout) view.findViewById(id);
                        if (wanderCoordinatorLayout != null) {
                            id = R.id.wander_describe;
                            TextView wanderDescribe = (TextView) view.findViewById(id);
                            if (wanderDescribe != null) {
                                id = R.id.wander_history;
                                TextView wanderHistory = (TextView) view.findViewById(id);
                                if (wanderHistory != null) {
                                    id = R.id.wander_layout;
                                    LinearLayout wanderLayout = (LinearLayout) view.findViewById(id);
                                    if (wanderLayout != null) {
                                        id = R.id.wander_line;
                                        LinearLayout wanderLine = (LinearLayout) view.findViewById(id);
                                        if (wanderLine != null) {
                                            id = R.id.wander_start;
                                            TextView wanderStart = (TextView) view.findViewById(id);
                                            if (wanderStart != null) {
                                                id = R.id.wander_sub_title;
                                                TextView wanderSubTitle = (TextView) view.findViewById(id);
                                                if (wanderSubTitle != null) {
                                                    id = R.id.wander_tab;
                                                    LinearLayout wanderTab = (LinearLayout) view.findViewById(id);
                                                    if (wanderTab != null) {
                                                        // wander_title and wander_title_tv_title are
                                                        // separate IDs, and both must be present. Example:
                                                        // if the outer wander_title exists but
                                                        // wander_title_tv_title does not, the walk gets
                                                        // through thirteen lookups and reports
                                                        // wander_title_tv_title.
                                                        id = R.id.wander_title;
                                                        RelativeLayout wanderTitle = (RelativeLayout) view.findViewById(id);
                                                        if (wanderTitle != null) {
                                                            id = R.id.wander_title_tv_title;
                                                            TextView wanderTitleTvTitle = (TextView) view.findViewById(id);
                                                            if (wanderTitleTvTitle != null) {
                                                                // Reached only when all fourteen lookups are
                                                                // non-null. The root itself must be a
                                                                // RelativeLayout, or the cast throws
                                                                // ClassCastException.
                                                                ActivityWanderCarListBinding activityWanderCarListBinding = new ActivityWanderCarListBinding((RelativeLayout) view, appBarLayout, cfvFilter, fragmentContainer, wanderBack, wanderCoordinatorLayout, wanderDescribe, wanderHistory, wanderLayout, wanderLine, wanderStart, wanderSubTitle, wanderTab, wanderTitle, wanderTitleTvTitle);
                                                                AppMethodBeat.o(218851);
                                                                return activityWanderCarListBinding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cfv_filter is missing, appBarLayout is found, id is then set to
        // R.id.cfv_filter, that lookup returns null, and the message reads "Missing required view
        // with ID: " followed by the cfv_filter resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Records the exit mark before throwing, so the trace entry opened at the top of bind is
        // closed on the failure path too.
        AppMethodBeat.o(218851);
        throw nullPointerException;
    }
}
