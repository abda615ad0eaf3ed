/*
 * Binds the advert banner layout's three child views (the banner, its card container and the close
 * icon) to typed fields. inflate puts the layout's contents straight into the caller's parent and
 * then binds against that parent, so the parent becomes the root. bind looks up each child by id
 * and throws as soon as one is absent. Every method is bracketed by Matrix AppMethodBeat i and o
 * calls that use the same number on each exit path, including the throw paths.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewAdvertBannerBinding implements ViewBinding {
    /**
     * The exact view passed to bind; after inflate this is the caller's container, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AdvertisementBanner banner;

    @NonNull
    public final CardLayout clBanner;

    @NonNull
    public final ImageView ivClose;

    private ViewAdvertBannerBinding(@NonNull View rootView, @NonNull AdvertisementBanner banner,
                                    @NonNull CardLayout clBanner, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.banner = banner;
        this.clBanner = clBanner;
        this.ivClose = ivClose;
    }

    public static ViewAdvertBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        AppMethodBeat.i(228770);
        // Checked despite the annotation because the layout is attached to this parent and then
        // bound through it; a null parent throws NullPointerException with the message "parent".
        if (viewGroup == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            // The exit marker is recorded before throwing so the trace call stays paired with the
            // entry call above.
            AppMethodBeat.o(228770);
            throw nullPointerException;
        }
        layoutInflater.inflate(R.layout.view_advert_banner, viewGroup);
        ViewAdvertBannerBinding bind = bind(viewGroup);
        AppMethodBeat.o(228770);
        return bind;
    }

    @NonNull
    public static ViewAdvertBannerBinding bind(@NonNull View view) {
        AppMethodBeat.i(228771);
        // id always holds the id of the lookup in progress, so the failure message names the first
        // child that is missing. If banner and cl_banner resolve but iv_close does not, the
        // message ends with iv_close's full resource name.
        int id = R.id.banner;
        AdvertisementBanner advertisementBanner = (AdvertisementBanner) view.findViewById(id);
        if (advertisementBanner != null) {
            id = R.id.cl_banner;
            CardLayout cardLayout = (CardLayout) view.findViewById(id);
            if (cardLayout != null) {
                id = R.id.iv_close;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    ViewAdvertBannerBinding viewAdvertBannerBinding = new ViewAdvertBannerBinding(view, advertisementBanner, cardLayout, imageView);
                    AppMethodBeat.o(228771);
                    return viewAdvertBannerBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228771);
        throw nullPointerException;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
