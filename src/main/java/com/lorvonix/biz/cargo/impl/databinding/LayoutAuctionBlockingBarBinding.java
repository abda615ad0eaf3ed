/*
 * Holds the views of one inflated layout: a RelativeLayout root, an ImageView, a TextView, and
 * rlAuctionLockingBanner, which is the root object itself. bind resolves the two children by id in
 * order and throws NullPointerException naming the first absent one. The inflate overloads only
 * create the root and delegate to bind. Matched AppMethodBeat.i and AppMethodBeat.o calls frame
 * each public method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAuctionBlockingBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivCloseAuction;
    @NonNull
    public final RelativeLayout rlAuctionLockingBanner;
    @NonNull
    public final TextView tvAuctionLock;

    private LayoutAuctionBlockingBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseAuction, @NonNull RelativeLayout rlAuctionLockingBanner, @NonNull TextView tvAuctionLock) {
        this.rootView = rootView;
        this.ivCloseAuction = ivCloseAuction;
        this.rlAuctionLockingBanner = rlAuctionLockingBanner;
        this.tvAuctionLock = tvAuctionLock;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228021);
        AppMethodBeat.o(228021);
        return rootView;
    }

    @NonNull
    public static LayoutAuctionBlockingBarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228018);
        LayoutAuctionBlockingBarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228018);
        return binding;
    }

    @NonNull
    public static LayoutAuctionBlockingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228019);
        // With attachToParent false the root stays detached, which inflate(inflater) relies on
        // with its null parent; with true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_auction_blocking_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAuctionBlockingBarBinding binding = bind(root);
        AppMethodBeat.o(228019);
        return binding;
    }

    @NonNull
    public static LayoutAuctionBlockingBarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228020);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            id = R.id.iv_close_auction;
            ImageView ivCloseAuction = rootView.findViewById(id);
            if (ivCloseAuction == null) {
                break missingId;
            }

            // rlAuctionLockingBanner is the root cast, not a child lookup, so it has no null check
            // and id still holds R.id.iv_close_auction here. The constructor then gets the same
            // object as both rootView and rlAuctionLockingBanner.
            RelativeLayout rlAuctionLockingBanner = (RelativeLayout) rootView;

            id = R.id.tv_auction_lock;
            TextView tvAuctionLock = rootView.findViewById(id);
            if (tvAuctionLock == null) {
                break missingId;
            }

            // The root type is assumed to be RelativeLayout; if it were not, the cast above would
            // already have thrown ClassCastException before this point.
            LayoutAuctionBlockingBarBinding binding = new LayoutAuctionBlockingBarBinding((RelativeLayout) rootView, ivCloseAuction,
                    rlAuctionLockingBanner, tvAuctionLock);
            AppMethodBeat.o(228020);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228020);
        throw e;
    }
}
