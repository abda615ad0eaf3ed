/*
 * Gives typed access to one inflated layout whose LinearLayout root is exposed twice, as getRoot()
 * and as llContent, alongside two TextViews found by id. The inflate overloads create the root and
 * pass it to bind. bind checks the children in order and builds the instance only when both exist.
 * Each public method is framed by a matched AppMethodBeat.i and AppMethodBeat.o pair.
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

public final class LayoutAuctionGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvBottomBtn;
    @NonNull
    public final TextView tvPopContent;

    private LayoutAuctionGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent, @NonNull TextView tvBottomBtn, @NonNull TextView tvPopContent) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvBottomBtn = tvBottomBtn;
        this.tvPopContent = tvPopContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228025);
        AppMethodBeat.o(228025);
        return rootView;
    }

    @NonNull
    public static LayoutAuctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228022);
        LayoutAuctionGuideBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228022);
        return binding;
    }

    @NonNull
    public static LayoutAuctionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228023);
        // The root is inflated with parent for its layout params but attached only through addView
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_auction_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAuctionGuideBinding binding = bind(root);
        AppMethodBeat.o(228023);
        return binding;
    }

    @NonNull
    public static LayoutAuctionGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228024);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            // llContent is the root cast to LinearLayout, so it needs no lookup or null check. id
            // stays unset until the next line, and every break comes after an assignment, so the
            // message below always has an id.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.tv_bottom_btn;
            TextView tvBottomBtn = rootView.findViewById(id);
            if (tvBottomBtn == null) {
                break missingId;
            }

            id = R.id.tv_pop_content;
            TextView tvPopContent = rootView.findViewById(id);
            if (tvPopContent == null) {
                break missingId;
            }

            LayoutAuctionGuideBinding binding = new LayoutAuctionGuideBinding((LinearLayout) rootView, llContent, tvBottomBtn,
                    tvPopContent);
            AppMethodBeat.o(228024);
            return binding;
        }
        // A missing tv_pop_content after a found tv_bottom_btn reaches here with id at
        // R.id.tv_pop_content, named through getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228024);
        throw e;
    }
}
