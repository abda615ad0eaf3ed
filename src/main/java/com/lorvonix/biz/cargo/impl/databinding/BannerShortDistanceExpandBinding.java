/*
 * Binds a layout whose root is a LinearLayout with no children to look up, exposing that root as
 * container. bind rejects a null view, casts it and stores it twice, and inflate loads the layout
 * and forwards its root to bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class BannerShortDistanceExpandBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    private BannerShortDistanceExpandBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static BannerShortDistanceExpandBinding bind(@NonNull View rootView) {
        // The null check throws NullPointerException with the message "rootView". Without it, a
        // cast of null would succeed and leave both @NonNull fields null. A view that is not a
        // LinearLayout throws ClassCastException at the cast.
        AppMethodBeat.i(226714);
        if (rootView == null) {
            NullPointerException nPE = new NullPointerException("rootView");
            AppMethodBeat.o(226714);
            throw nPE;
        }
        LinearLayout container = (LinearLayout) rootView;
        BannerShortDistanceExpandBinding binding = new BannerShortDistanceExpandBinding((LinearLayout) rootView, container);
        AppMethodBeat.o(226714);
        return binding;
    }

    @NonNull
    public static BannerShortDistanceExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is inflated without container layout params
        // and stays detached.
        AppMethodBeat.i(226712);
        BannerShortDistanceExpandBinding bannerShortDistanceExpandBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226712);
        return bannerShortDistanceExpandBinding;
    }

    /**
     * parent supplies layout params only; addView runs just when attachToParent is true, and bind
     * gets the inflated root either way.
     */
    @NonNull
    public static BannerShortDistanceExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226713);
        View root = inflater.inflate(R.layout.banner_short_distance_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        BannerShortDistanceExpandBinding bind = bind(root);
        AppMethodBeat.o(226713);
        return bind;
    }

    /**
     * This is the same object as container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(226715);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(226715);
        return linearLayout;
    }
}
