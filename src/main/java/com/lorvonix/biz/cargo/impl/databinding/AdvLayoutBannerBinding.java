/*
 * Gives typed access to the advertisement banner layout, whose CardLayout root contains an
 * AdvertisementBanner. inflate inflates the layout, optionally adds it to a parent, and calls
 * bind. Only the banner child is looked up; the root serves as both rootView and bottomBanner.
 * AppMethodBeat.i and AppMethodBeat.o bracket each method under one id, with o called before any
 * return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.cargo.impl.R;

public final class AdvLayoutBannerBinding implements ViewBinding {
    @NonNull
    private final CardLayout rootView;

    @NonNull
    public final AdvertisementBanner advertisementBanner;

    /**
     * Refers to the same object as rootView, so getRoot() and bottomBanner are interchangeable.
     */
    @NonNull
    public final CardLayout bottomBanner;

    private AdvLayoutBannerBinding(@NonNull CardLayout rootView,
            @NonNull AdvertisementBanner advertisementBanner, @NonNull CardLayout bottomBanner) {
        this.rootView = rootView;
        this.advertisementBanner = advertisementBanner;
        this.bottomBanner = bottomBanner;
    }

    @Override
    @NonNull
    public CardLayout getRoot() {
        AppMethodBeat.i(226683);
        CardLayout root = rootView;
        AppMethodBeat.o(226683);
        return root;
    }

    @NonNull
    public static AdvLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226680);
        // Null parent and false give a detached root.
        AdvLayoutBannerBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226680);
        return root;
    }

    @NonNull
    public static AdvLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226681);
        // attachToRoot false keeps the returned view as the CardLayout root. If attachToParent is
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.adv_layout_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvLayoutBannerBinding bind = bind(root);
        AppMethodBeat.o(226681);
        return bind;
    }

    @NonNull
    public static AdvLayoutBannerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226682);
        // This is the only view checked, so it needs no labelled block; a missing banner throws at
        // once with its resource name.
        AdvertisementBanner advertisementBanner = rootView.findViewById(R.id.advertisement_banner);
        if (advertisementBanner == null) {
            String missingId = rootView.getResources().getResourceName(R.id.advertisement_banner);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(226682);
            throw e;
        }

        // The root layout itself is the bottom banner.
        CardLayout bottomBanner = (CardLayout) rootView;

        // The root is cast twice, once above and once here, and both casts need the layout root to
        // be a CardLayout.
        AdvLayoutBannerBinding binding = new AdvLayoutBannerBinding((CardLayout) rootView, advertisementBanner, bottomBanner);
        AppMethodBeat.o(226682);
        return binding;
    }
}
