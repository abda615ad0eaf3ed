/*
 * Holds the bidding-cargo count-down layout: a LinearLayout root with a time TextView and a tip
 * TextView. Both inflate overloads end in bind, which looks up each child and is the only caller
 * of the private constructor. Every public method wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o with one shared argument, and calls o before both its return and its throw, so
 * each i has a matching o.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPublishingBiddingcargoCountDownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCountDownTime;

    @NonNull
    public final TextView tvCountDownTip;

    private LayoutPublishingBiddingcargoCountDownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountDownTime, @NonNull TextView tvCountDownTip) {
        this.rootView = rootView;
        this.tvCountDownTime = tvCountDownTime;
        this.tvCountDownTip = tvCountDownTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishingBiddingcargoCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228530);
        // No parent is given, so the view comes back detached and gets no layout params from a
        // parent.
        LayoutPublishingBiddingcargoCountDownBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228530);
        return inflate;
    }

    @NonNull
    public static LayoutPublishingBiddingcargoCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228531);
        // attachToRoot is false, so the inflated view is returned rather than the parent. The
        // parent, if given, only supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_publishing_biddingcargo_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutPublishingBiddingcargoCountDownBinding bind = bind(root);
        AppMethodBeat.o(228531);
        return bind;
    }

    @NonNull
    public static LayoutPublishingBiddingcargoCountDownBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228532);
        // id always holds the view being looked up. If the time view is found but the tip is not,
        // id has already moved to tv_count_down_tip, and the exception names that view.
        int id = R.id.tv_count_down_time;
        TextView tvCountDownTime = rootView.findViewById(R.id.tv_count_down_time);
        if (tvCountDownTime != null) {
            id = R.id.tv_count_down_tip;
            TextView tvCountDownTip = rootView.findViewById(R.id.tv_count_down_tip);
            if (tvCountDownTip != null) {
                // The cast requires a LinearLayout root; any other root type throws
                // ClassCastException here.
                LayoutPublishingBiddingcargoCountDownBinding layoutPublishingBiddingcargoCountDownBinding = new LayoutPublishingBiddingcargoCountDownBinding((LinearLayout) rootView, tvCountDownTime, tvCountDownTip);
                AppMethodBeat.o(228532);
                return layoutPublishingBiddingcargoCountDownBinding;
            }
        }
        // Reached when either lookup returns null. getResourceName turns the numeric id into its
        // full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228532);
        throw nullPointerException;
    }
}
