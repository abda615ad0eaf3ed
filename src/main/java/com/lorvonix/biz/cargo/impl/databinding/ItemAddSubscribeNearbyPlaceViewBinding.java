/*
 * Binds the item_add_subscribe_nearby_place_view layout, whose root is itself a TextView with no
 * child lookups, so binding reduces to a null check and a cast.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemAddSubscribeNearbyPlaceViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemAddSubscribeNearbyPlaceViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root TextView widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227430);
        TextView root = getRoot_2();
        AppMethodBeat.o(227430);
        return root;
    }

    @NonNull
    public TextView getRoot_2() {
        return rootView;
    }

    /**
     * Returns a detached root with no container layout params.
     */
    @NonNull
    public static ItemAddSubscribeNearbyPlaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227427);
        ItemAddSubscribeNearbyPlaceViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227427);
        return binding;
    }

    /**
     * The inflater never attaches; addView does so when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static ItemAddSubscribeNearbyPlaceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227428);
        View root = inflater.inflate(R.layout.item_add_subscribe_nearby_place_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAddSubscribeNearbyPlaceViewBinding binding = bind(root);
        AppMethodBeat.o(227428);
        return binding;
    }

    /**
     * Throws NullPointerException with the message rootView on null input, and ClassCastException
     * if the root is not a TextView. No id lookup is done, so any TextView root binds. o runs
     * before the throw to close the trace span.
     */
    @NonNull
    public static ItemAddSubscribeNearbyPlaceViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227429);
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227429);
            throw exception;
        }

        ItemAddSubscribeNearbyPlaceViewBinding binding = new ItemAddSubscribeNearbyPlaceViewBinding((TextView) rootView);
        AppMethodBeat.o(227429);
        return binding;
    }
}
