/*
 * Binds the activity_share_cargo_list layout, whose root is a ConstraintLayout, to typed
 * references to its title bar and fragment container. Both inflate overloads end in bind. bind
 * checks the two IDs in order and throws on the first one that is absent, so any binding it
 * returns holds both views.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityShareCargoListBinding implements ViewBinding {
    @NonNull
    public final CargoCommonTitleBar cctTitlebar;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Returns the same root as getRoot_2, widened to View as ViewBinding requires, inside the
     * trace marks.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218840);
        ConstraintLayout root = getRoot_2();
        AppMethodBeat.o(218840);
        return root;
    }

    private ActivityShareCargoListBinding(@NonNull ConstraintLayout rootView, @NonNull CargoCommonTitleBar cctTitlebar, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ActivityShareCargoListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(218837);
        // No parent and no attach, so the caller must add the returned root to the screen itself.
        ActivityShareCargoListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218837);
        return inflate;
    }

    @NonNull
    public static ActivityShareCargoListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218838);
        // Attaching is done by hand after inflating. A non-null viewGroup is required whenever
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_share_cargo_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so a lookup failure leaves the root already inside viewGroup.
        ActivityShareCargoListBinding bind = bind(inflate);
        AppMethodBeat.o(218838);
        return bind;
    }

    @NonNull
    public static ActivityShareCargoListBinding bind(@NonNull View view) {
        AppMethodBeat.i(218839);
        // The title bar is checked first. If both views are missing, the message therefore names
        // cct_titlebar, because the chain stops at the first null.
        int id = R.id.cct_titlebar;
        CargoCommonTitleBar cctTitlebar = (CargoCommonTitleBar) view.findViewById(id);
        if (cctTitlebar != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) view.findViewById(id);
            if (fragmentContainer != null) {
                // The root passed to bind must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ActivityShareCargoListBinding activityShareCargoListBinding = new ActivityShareCargoListBinding((ConstraintLayout) view, cctTitlebar, fragmentContainer);
                AppMethodBeat.o(218839);
                return activityShareCargoListBinding;
            }
        }
        // Turns the failed ID into its resource name for the message. The exit mark below keeps
        // the trace pair closed before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218839);
        throw nullPointerException;
    }
}
