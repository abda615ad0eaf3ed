/*
 * Wraps the recommend layout, whose only bound view is its root LinearLayout. No child lookups
 * happen: bind only checks the view for null and casts it. The inflate overloads inflate without
 * attaching, add the root to a parent only when asked, then call bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentRecommendBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LayoutDetailComponentRecommendBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view raises NullPointerException with the message "rootView". A view that is not a
     * LinearLayout raises ClassCastException at the cast instead. AppMethodBeat.o runs before the
     * throw to match the i call.
     */
    public static LayoutDetailComponentRecommendBinding bind(View view) {
        AppMethodBeat.i(228258);
        if (view != null) {
            LayoutDetailComponentRecommendBinding layoutDetailComponentRecommendBinding = new LayoutDetailComponentRecommendBinding((LinearLayout) view);
            AppMethodBeat.o(228258);
            return layoutDetailComponentRecommendBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228258);
        throw nullPointerException;
    }

    public static LayoutDetailComponentRecommendBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228256);
        LayoutDetailComponentRecommendBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228256);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. Inflation uses attachToRoot false and the view
     * is attached afterwards with addView.
     */
    public static LayoutDetailComponentRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228257);
        // With attachToRoot false, the call returns the inflated root rather than viewGroup, which
        // the cast in bind needs.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_recommend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentRecommendBinding bind = bind(inflate);
        AppMethodBeat.o(228257);
        return bind;
    }

    /**
     * Typed accessor without trace calls, used by getRoot.
     */
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228259);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228259);
        return root;
    }
}
