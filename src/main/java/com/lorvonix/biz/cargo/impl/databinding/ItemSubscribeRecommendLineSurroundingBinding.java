/*
 * Wraps an inflated item_subscribe_recommend_line_surrounding layout whose root is a
 * SubscribeRecommendSurroundingCard, and exposes only that root. inflate builds the tree and
 * passes it to bind, which checks for null and casts. No child views are looked up, so anything
 * inside the card is reached through the card itself.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.widgets.SubscribeRecommendSurroundingCard;

public final class ItemSubscribeRecommendLineSurroundingBinding implements ViewBinding {
    @NonNull
    private final SubscribeRecommendSurroundingCard rootView;

    private ItemSubscribeRecommendLineSurroundingBinding(@NonNull SubscribeRecommendSurroundingCard rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public SubscribeRecommendSurroundingCard getRoot() {
        AppMethodBeat.i(227921);
        SubscribeRecommendSurroundingCard rootView = this.rootView;
        AppMethodBeat.o(227921);
        return rootView;
    }

    @NonNull
    public static ItemSubscribeRecommendLineSurroundingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227918);
        ItemSubscribeRecommendLineSurroundingBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227918);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeRecommendLineSurroundingBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227919);
        // Inflating unattached with the parent gives the root LayoutParams built from that parent;
        // adding it afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_subscribe_recommend_line_surrounding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeRecommendLineSurroundingBinding bind = bind(root);
        AppMethodBeat.o(227919);
        return bind;
    }

    @NonNull
    public static ItemSubscribeRecommendLineSurroundingBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227920);
        // A null view is rejected here, before the cast, with a NullPointerException whose message
        // is only the parameter name; o runs before the throw so the trace markers stay paired.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(227920);
            throw e;
        }

        // A root of any other type throws ClassCastException at this cast.
        ItemSubscribeRecommendLineSurroundingBinding binding = new ItemSubscribeRecommendLineSurroundingBinding((SubscribeRecommendSurroundingCard) rootView);
        AppMethodBeat.o(227920);
        return binding;
    }
}
