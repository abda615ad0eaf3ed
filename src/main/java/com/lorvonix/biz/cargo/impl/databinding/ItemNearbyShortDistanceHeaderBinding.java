/*
 * Turns the item_nearby_short_distance_header layout into a typed holder for its LinearLayout root
 * and its one NearbyOrderView child. Both inflate overloads end in bind, which finds the child by
 * ID and throws before any holder is built if it is missing.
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
import com.lorvonix.biz.cargo.impl.widget.NearbyOrderView;

public final class ItemNearbyShortDistanceHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public and final so callers can fill the order view directly, and bind guarantees it is
     * non-null.
     */
    @NonNull
    public final NearbyOrderView llHistory;

    @NonNull
    public static ItemNearbyShortDistanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227762);
        // A null parent means the root gets no layout params from a container and nothing is
        // attached.
        ItemNearbyShortDistanceHeaderBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227762);
        return inflate;
    }

    @NonNull
    public static ItemNearbyShortDistanceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227763);
        // Passing parent lets the inflater build the root's layout params from it. False keeps the
        // returned view the inflated root rather than parent.
        View inflate = inflater.inflate(R.layout.item_nearby_short_distance_header, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNearbyShortDistanceHeaderBinding bind = bind(inflate);
        AppMethodBeat.o(227763);
        return bind;
    }

    @NonNull
    public static ItemNearbyShortDistanceHeaderBinding bind(@NonNull View rootView) {
        String name;
        AppMethodBeat.i(227764);
        NearbyOrderView llHistory = (NearbyOrderView) rootView.findViewById(R.id.ll_history);
        // getResourceName gives the full package:type/entry name, so the message names exactly
        // which ID was not found.
        if (llHistory == null) {
            name = rootView.getResources().getResourceName(R.id.ll_history);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
            AppMethodBeat.o(227764);
            throw nullPointerException;
        }
        // The cast needs the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        ItemNearbyShortDistanceHeaderBinding binding = new ItemNearbyShortDistanceHeaderBinding((LinearLayout) rootView, llHistory);
        AppMethodBeat.o(227764);
        return binding;
    }

    private ItemNearbyShortDistanceHeaderBinding(@NonNull LinearLayout rootView, @NonNull NearbyOrderView llHistory) {
        this.rootView = rootView;
        this.llHistory = llHistory;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227765);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227765);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
