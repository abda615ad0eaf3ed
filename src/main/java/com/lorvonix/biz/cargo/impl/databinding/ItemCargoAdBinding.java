/*
 * Binds the item_cargo_ad layout, rooted in a FrameLayout, to typed fields for its CardLayout and
 * AdvertisementImageView children. inflate hands the inflated root to bind, which looks up both
 * IDs in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;

public final class ItemCargoAdBinding implements ViewBinding {
    @NonNull
    public final CardLayout cardLayout;

    @NonNull
    public final AdvertisementImageView image;

    /**
     * Layout root, returned by getRoot typed as View and by getRoot_2 typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemCargoAdBinding(@NonNull FrameLayout rootView, @NonNull CardLayout cardLayout, @NonNull AdvertisementImageView image) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227462);
        FrameLayout rootView2 = getRoot_2();
        AppMethodBeat.o(227462);
        return rootView2;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemCargoAdBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227459);
        ItemCargoAdBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227459);
        return inflate;
    }

    @NonNull
    public static ItemCargoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227460);
        // Inflated with false so the returned view is the layout root rather than the parent; when
        // attachToParent is true, parent must be non-null because the root is added to it
        // explicitly.
        View root = inflater.inflate(R.layout.item_cargo_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoAdBinding bind = bind(root);
        AppMethodBeat.o(227460);
        return bind;
    }

    @NonNull
    public static ItemCargoAdBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227461);
        // id tracks the lookup in progress: if card_layout resolves but image does not, id is left
        // at R.id.image and the exception names that resource.
        int id = R.id.card_layout;
        CardLayout cardLayout2 = (CardLayout) rootView2.findViewById(id);
        if (cardLayout2 != null) {
            id = R.id.image;
            AdvertisementImageView image2 = (AdvertisementImageView) rootView2.findViewById(id);
            if (image2 != null) {
                // The root is cast to FrameLayout without a check, so a root of another type
                // throws ClassCastException here, only after both children were found.
                ItemCargoAdBinding itemCargoAdBinding = new ItemCargoAdBinding((FrameLayout) rootView2, cardLayout2, image2);
                AppMethodBeat.o(227461);
                return itemCargoAdBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
        AppMethodBeat.o(227461);
        throw nullPointerException;
    }
}
