/*
 * Binds item_cargolist_recommend, a RelativeLayout root holding a custom horizontal scroll view, a
 * LinearLayout container and a title text view, to typed fields. inflate inflates the layout and
 * hands its root to bind. bind finds hsv, ll_container and tv_title in that order, and either
 * builds the binding or throws NullPointerException naming the first view not found. Because the
 * hsv field is typed as CargolistRecommendHorizontalScrollView, the view with id hsv must be of
 * that class for bind's cast to hold.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CargolistRecommendHorizontalScrollView;

public final class ItemCargolistRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The cast in bind requires the view with id hsv to be a
     * CargolistRecommendHorizontalScrollView or a subclass; anything else throws
     * ClassCastException.
     */
    @NonNull
    public final CargolistRecommendHorizontalScrollView hsv;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; every argument comes from a lookup in bind that has already passed its null check.
     */
    private ItemCargolistRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull CargolistRecommendHorizontalScrollView hsv,
            @NonNull LinearLayout llContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.hsv = hsv;
        this.llContainer = llContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The entry and exit markers share a tag; the exit is logged before the root is returned.
        AppMethodBeat.i(227549);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227549);
        return rootLayout;
    }

    /**
     * Returns the same root as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227546);
        // Uses no parent and no attaching, so the caller gets a detached root.
        ItemCargolistRecommendBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227546);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227547);
        // The parent, when given, only provides layout params, because attachToRoot is false.
        View root = inflater.inflate(R.layout.item_cargolist_recommend, parent, false);
        // This needs a non-null parent; a null parent with the flag set throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendBinding bind = bind(root);
        AppMethodBeat.o(227547);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227548);
        // id tracks the lookup in progress so that the error path can name the missing view.
        int id = R.id.hsv;
        CargolistRecommendHorizontalScrollView cargolistRecommendHorizontalScrollView = (CargolistRecommendHorizontalScrollView) rootView
                .findViewById(id);
        if (cargolistRecommendHorizontalScrollView != null) {
            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
            if (llContainer != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(id);
                if (tvTitle != null) {
                    // Throws ClassCastException if the root given to bind is not a RelativeLayout.
                    ItemCargolistRecommendBinding itemCargolistRecommendBinding = new ItemCargolistRecommendBinding(
                            (RelativeLayout) rootView, cargolistRecommendHorizontalScrollView, llContainer,
                            tvTitle);
                    AppMethodBeat.o(227548);
                    return itemCargolistRecommendBinding;
                }
            }
        }
        // Example: if hsv and ll_container are found but tv_title is null, id is R.id.tv_title,
        // and the message is "Missing required view with ID: " followed by its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before throwing, keeping the entry and exit pair matched.
        AppMethodBeat.o(227548);
        throw nullPointerException;
    }
}
