/*
 * Holds typed references to a LinearLayout-rooted layout that contains a BidCargoTimerView and a
 * content TextView. Callers either inflate, which creates the view tree and forwards it to bind,
 * or call bind on an existing tree. bind resolves both children by id and fails fast if either is
 * absent, so a returned instance has every field set.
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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.BidCargoTimerView;

public final class LayoutDetailComponentBidCountDownTimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BidCargoTimerView bidCargoTimerView;

    @NonNull
    public final TextView tvContent;

    private LayoutDetailComponentBidCountDownTimerBinding(@NonNull LinearLayout rootView,
                                                          @NonNull BidCargoTimerView bidCargoTimerView,
                                                          @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.bidCargoTimerView = bidCargoTimerView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentBidCountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentBidCountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params. The view is attached
        // manually below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_detail_component_bid_count_down_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentBidCountDownTimerBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        // Lookups run in field order and stop at the first missing view, so with both children
        // absent the error names bid_cargo_timer_view, not tv_content.
        missingId:
        {
            id = R.id.bid_cargo_timer_view;
            BidCargoTimerView bidCargoTimerView = rootView.findViewById(id);
            if (bidCargoTimerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new LayoutDetailComponentBidCountDownTimerBinding((LinearLayout) rootView, bidCargoTimerView,
                    tvContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
