/*
 * Gives typed access to the banner layout used in the assign-driver flow: a CardLayout root that
 * contains an AdvertisementBanner. The inflate overloads inflate the layout, optionally attach it,
 * then call bind. bind looks up only the banner child and reuses the root as bottomBanner, so two
 * fields point to one object. Each method is wrapped in AppMethodBeat.i and AppMethodBeat.o under
 * its own id, and o runs on every exit path.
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

public final class AdvLayoutBannerForAssignDriverBinding implements ViewBinding {
    @NonNull
    private final CardLayout rootView;

    @NonNull
    public final AdvertisementBanner advertisementBanner;

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final CardLayout bottomBanner;

    /**
     * Private; bind is the only caller, and it passes the banner only after the null check.
     */
    private AdvLayoutBannerForAssignDriverBinding(@NonNull CardLayout rootView,
            @NonNull AdvertisementBanner advertisementBanner, @NonNull CardLayout bottomBanner) {
        this.rootView = rootView;
        this.advertisementBanner = advertisementBanner;
        this.bottomBanner = bottomBanner;
    }

    @Override
    @NonNull
    public CardLayout getRoot() {
        AppMethodBeat.i(226687);
        CardLayout root = rootView;
        AppMethodBeat.o(226687);
        return root;
    }

    @NonNull
    public static AdvLayoutBannerForAssignDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226684);
        // Delegates with a null parent and no attach, so the returned root has no parent.
        AdvLayoutBannerForAssignDriverBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226684);
        return root;
    }

    @NonNull
    public static AdvLayoutBannerForAssignDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226685);
        // Inflating with attachToRoot false returns this layout's own root. addView runs only when
        // attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.adv_layout_banner_for_assign_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvLayoutBannerForAssignDriverBinding bind = bind(root);
        AppMethodBeat.o(226685);
        return bind;
    }

    @NonNull
    public static AdvLayoutBannerForAssignDriverBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226686);
        // The id matches the one in the other banner binding, but the lookup searches only under
        // this root. A missing banner throws at once, and the message uses the readable resource
        // name.
        AdvertisementBanner advertisementBanner = rootView.findViewById(R.id.advertisement_banner);
        if (advertisementBanner == null) {
            String missingId = rootView.getResources().getResourceName(R.id.advertisement_banner);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(226686);
            throw e;
        }

        // The root layout itself is the bottom banner.
        CardLayout bottomBanner = (CardLayout) rootView;

        // This throws ClassCastException unless the layout root is a CardLayout.
        AdvLayoutBannerForAssignDriverBinding binding = new AdvLayoutBannerForAssignDriverBinding((CardLayout) rootView, advertisementBanner, bottomBanner);
        AppMethodBeat.o(226686);
        return binding;
    }
}
