/*
 * Binds the item_cargo_recommend_button_line layout, which exposes only its root view and has no
 * child lookups. Both inflate overloads inflate the layout and pass the result to bind, which
 * checks only the root for null before wrapping it.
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

public final class ItemCargoRecommendButtonLineBinding implements ViewBinding {
    /**
     * The root is typed as plain View, so bind accepts any root type and has no cast that could
     * fail.
     */
    @NonNull
    private final View rootView;

    private ItemCargoRecommendButtonLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCargoRecommendButtonLineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227527);
        ItemCargoRecommendButtonLineBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227527);
        return binding;
    }

    @NonNull
    public static ItemCargoRecommendButtonLineBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227528);
        View root = inflater.inflate(R.layout.item_cargo_recommend_button_line, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoRecommendButtonLineBinding binding = bind(root);
        AppMethodBeat.o(227528);
        return binding;
    }

    @NonNull
    public static ItemCargoRecommendButtonLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227529);
        // This is the only failure bind can report. A null argument, despite the NonNull
        // annotation, gives a NullPointerException whose message is "rootView", and the trace pair
        // is closed first.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(227529);
            throw exception;
        }

        ItemCargoRecommendButtonLineBinding binding = new ItemCargoRecommendButtonLineBinding(rootView);
        AppMethodBeat.o(227529);
        return binding;
    }
}
