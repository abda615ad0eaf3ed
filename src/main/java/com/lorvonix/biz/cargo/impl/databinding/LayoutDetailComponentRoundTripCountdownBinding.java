/*
 * Binds the round-trip countdown layout: a LinearLayout root with two TextViews, left_time and
 * text. bind casts the root first, then looks up the two text views by id and throws naming the
 * first one missing. The inflate overloads inflate the layout unattached, can add it to a parent,
 * and delegate to bind. Each public method brackets its work with matching AppMethodBeat.i and o
 * calls.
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

public final class LayoutDetailComponentRoundTripCountdownBinding implements ViewBinding {
    /**
     * This is the same view object as rootView, because bind passes the cast root for both
     * parameters.
     */
    public final LinearLayout countDownContainer;
    public final TextView leftTime;
    private final LinearLayout rootView;
    public final TextView text;

    private LayoutDetailComponentRoundTripCountdownBinding(LinearLayout rootView, LinearLayout countDownContainer, TextView leftTime, TextView text) {
        this.rootView = rootView;
        this.countDownContainer = countDownContainer;
        this.leftTime = leftTime;
        this.text = text;
    }

    public static LayoutDetailComponentRoundTripCountdownBinding bind(View view) {
        AppMethodBeat.i(228262);
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when both child views exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // Lookups run in order, left_time then text, and i keeps the id of whichever returned
        // null. If left_time is missing, the text lookup never runs.
        int i = R.id.left_time;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.text;
            TextView textView2 = (TextView) view.findViewById(i);
            if (textView2 != null) {
                LayoutDetailComponentRoundTripCountdownBinding layoutDetailComponentRoundTripCountdownBinding = new LayoutDetailComponentRoundTripCountdownBinding(linearLayout, linearLayout, textView, textView2);
                AppMethodBeat.o(228262);
                return layoutDetailComponentRoundTripCountdownBinding;
            }
        }
        // Reports the first missing id by resource name, and closes the trace pair before
        // throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228262);
        throw nullPointerException;
    }

    public static LayoutDetailComponentRoundTripCountdownBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228260);
        LayoutDetailComponentRoundTripCountdownBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228260);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it after inflating
     * with attachToRoot false.
     */
    public static LayoutDetailComponentRoundTripCountdownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228261);
        // attachToRoot false makes inflate return the layout root, which bind casts. addView then
        // attaches it only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_round_trip_countdown, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentRoundTripCountdownBinding bind = bind(inflate);
        AppMethodBeat.o(228261);
        return bind;
    }

    /**
     * Returns the same object as countDownContainer.
     */
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228263);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228263);
        return root;
    }
}
