/*
 * Binds the short-distance expense layout: a LinearLayout root holding a LinearLayout found under
 * the id container and a TextView found under detail. bind looks up both and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout
 * unattached, add it to a parent on request, and bind. Matching AppMethodBeat.i and o calls wrap
 * each public method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentShortDistanceExpenseBinding implements ViewBinding {
    /**
     * Found by id under the root through findViewById, which also checks the root itself. This is
     * therefore a separate view unless the root carries the container id.
     */
    public final LinearLayout container;
    public final TextView detail;
    private final LinearLayout rootView;

    private LayoutDetailComponentShortDistanceExpenseBinding(LinearLayout rootView, LinearLayout container, TextView detail) {
        this.rootView = rootView;
        this.container = container;
        this.detail = detail;
    }

    /**
     * Looks up container first, then detail. i holds the id of the lookup that returned null, so a
     * missing container is reported without the detail lookup ever running. The root is cast to
     * LinearLayout only after both lookups succeed.
     */
    public static LayoutDetailComponentShortDistanceExpenseBinding bind(View view) {
        AppMethodBeat.i(228278);
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.detail;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                LayoutDetailComponentShortDistanceExpenseBinding layoutDetailComponentShortDistanceExpenseBinding = new LayoutDetailComponentShortDistanceExpenseBinding((LinearLayout) view, linearLayout, textView);
                AppMethodBeat.o(228278);
                return layoutDetailComponentShortDistanceExpenseBinding;
            }
        }
        // Reports the failing id by resource name, after closing the trace pair.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228278);
        throw nullPointerException;
    }

    public static LayoutDetailComponentShortDistanceExpenseBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228276);
        LayoutDetailComponentShortDistanceExpenseBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228276);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it.
     */
    public static LayoutDetailComponentShortDistanceExpenseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228277);
        // attachToRoot is false, so this returns the layout root. viewGroup still supplies layout
        // params during inflation, and is attached to only through addView.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_short_distance_expense, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentShortDistanceExpenseBinding bind = bind(inflate);
        AppMethodBeat.o(228277);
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
        AppMethodBeat.i(228279);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228279);
        return root;
    }
}
