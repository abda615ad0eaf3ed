/*
 * Collects the six child views of the activity_wander_single_car_list layout, together with its
 * LinearLayout root, into one object of typed final fields. Callers get it through inflate, which
 * creates the tree and forwards it to bind, or by calling bind on a tree they already have. An
 * object is constructed only after bind has found every required view. Otherwise bind throws an
 * exception naming the first missing ID. Per-method numbered AppMethodBeat.i and AppMethodBeat.o
 * calls mark each method's entry and exit, including the exit by throwing.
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

public final class ActivityWanderSingleCarListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonFilterView cfvFilter;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView wanderSingleBack;

    @NonNull
    public final TextView wanderSingleHistory;

    @NonNull
    public final RelativeLayout wanderSingleTitle;

    @NonNull
    public final TextView wanderSingleTitleTvTitle;

    /**
     * Reachable only from bind. Its parameters follow the alphabetical order of the fields, which
     * is also the order in which bind checks the IDs.
     */
    private ActivityWanderSingleCarListBinding(@NonNull LinearLayout rootView,
            @NonNull CommonFilterView cfvFilter, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView wanderSingleBack, @NonNull TextView wanderSingleHistory,
            @NonNull RelativeLayout wanderSingleTitle, @NonNull TextView wanderSingleTitleTvTitle) {
        this.rootView = rootView;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.wanderSingleBack = wanderSingleBack;
        this.wanderSingleHistory = wanderSingleHistory;
        this.wanderSingleTitle = wanderSingleTitle;
        this.wanderSingleTitleTvTitle = wanderSingleTitleTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218860);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(218860);
        return linearLayout;
    }

    /**
     * Typed variant of getRoot that returns the same object, declared as LinearLayout so callers
     * can use it without casting.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the returned root stays detached until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ActivityWanderSingleCarListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218857);
        ActivityWanderSingleCarListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218857);
        return inflate;
    }

    /**
     * attachToParent is not forwarded to the inflater, which reads parent only for layout
     * parameters. addView performs the attach afterwards, so passing true requires a non-null
     * parent.
     */
    @NonNull
    public static ActivityWanderSingleCarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218858);
        View root = inflater.inflate(R.layout.activity_wander_single_car_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityWanderSingleCarListBinding bind = bind(root);
        AppMethodBeat.o(218858);
        return bind;
    }

    /**
     * Looks up cfv_filter, fragment_container, wander_single_back, wander_single_history,
     * wander_single_title and wander_single_title_tv_title in that order and stops at the first
     * absent one. Because id is updated just before each lookup, the message always names the ID
     * that failed. For example, if the first five are found but the title text is missing, the
     * exception names wander_single_title_tv_title. A root that is not a LinearLayout causes a
     * ClassCastException at the cast.
     */
    @NonNull
    public static ActivityWanderSingleCarListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218859);
        int id = R.id.cfv_filter;
        CommonFilterView cfvFilter = (CommonFilterView) rootView.findViewById(id);
        if (cfvFilter != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer != null) {
                id = R.id.wander_single_back;
                ImageView wanderSingleBack = (ImageView) rootView.findViewById(id);
                if (wanderSingleBack != null) {
                    id = R.id.wander_single_history;
                    TextView wanderSingleHistory = (TextView) rootView.findViewById(id);
                    if (wanderSingleHistory != null) {
                        id = R.id.wander_single_title;
                        RelativeLayout wanderSingleTitle = (RelativeLayout) rootView.findViewById(id);
                        if (wanderSingleTitle != null) {
                            id = R.id.wander_single_title_tv_title;
                            TextView wanderSingleTitleTvTitle = (TextView) rootView.findViewById(id);
                            if (wanderSingleTitleTvTitle != null) {
                                ActivityWanderSingleCarListBinding activityWanderSingleCarListBinding = new ActivityWanderSingleCarListBinding((LinearLayout) rootView, cfvFilter, fragmentContainer, wanderSingleBack, wanderSingleHistory, wanderSingleTitle, wanderSingleTitleTvTitle);
                                AppMethodBeat.o(218859);
                                return activityWanderSingleCarListBinding;
                            }
                        }
                    }
                }
            }
        }
        // The exit mark is recorded before throwing, so the entry mark made at the top still gets
        // its pair.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218859);
        throw nullPointerException;
    }
}
