/*
 * Wraps the layout holding a single AdvertisementBanner. inflate attaches the layout to a given
 * parent and binds against that parent. bind looks up advertisement_banner under the root and
 * throws if it is absent, so a returned binding always has a non-null banner. Both static methods
 * bracket their work with paired AppMethodBeat entry and exit calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;

public final class ViewEmptyAdBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AdvertisementBanner advertisementBanner;

    private ViewEmptyAdBannerBinding(@NonNull View rootView,
            @NonNull AdvertisementBanner advertisementBanner) {
        this.rootView = rootView;
        this.advertisementBanner = advertisementBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyAdBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228806);
        // A null parent is rejected with NullPointerException("parent") before inflating.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228806);
            throw e;
        }
        // The layout is attached to parent, and parent, not a new view, becomes the binding's
        // root.
        inflater.inflate(R.layout.view_empty_ad_banner, parent);
        ViewEmptyAdBannerBinding bind = bind(parent);
        AppMethodBeat.o(228806);
        return bind;
    }

    @NonNull
    public static ViewEmptyAdBannerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228807);
        int id = R.id.advertisement_banner;
        AdvertisementBanner advertisementBanner = rootView.findViewById(id);
        // With only one required view there is no labeled block; the missing case throws directly
        // with the id's full resource name, after the exit marker.
        if (advertisementBanner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(228807);
            throw e;
        }

        ViewEmptyAdBannerBinding binding = new ViewEmptyAdBannerBinding(rootView, advertisementBanner);
        AppMethodBeat.o(228807);
        return binding;
    }
}
