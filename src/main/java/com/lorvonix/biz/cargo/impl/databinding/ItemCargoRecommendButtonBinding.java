/*
 * Binds the item_cargo_recommend_button layout, whose root is a FrameLayout holding a single
 * TextView with id text. Both inflate overloads end in bind. bind throws a NullPointerException
 * naming that id if the view is absent, and otherwise wraps the root and the text view in a new
 * binding.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargoRecommendButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private ItemCargoRecommendButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCargoRecommendButtonBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227523);
        ItemCargoRecommendButtonBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227523);
        return binding;
    }

    @NonNull
    public static ItemCargoRecommendButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227524);
        View root = inflater.inflate(R.layout.item_cargo_recommend_button, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoRecommendButtonBinding binding = bind(root);
        AppMethodBeat.o(227524);
        return binding;
    }

    @NonNull
    public static ItemCargoRecommendButtonBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227525);
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId:
        {
            // bind makes only one lookup, so the only id an error can name is text.
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to FrameLayout. A layout with another root type fails here with
            // ClassCastException rather than with the missing-view error.
            ItemCargoRecommendButtonBinding binding = new ItemCargoRecommendButtonBinding((FrameLayout) rootView, text);
            AppMethodBeat.o(227525);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227525);
        throw exception;
    }
}
