/*
 * Binds ride_car_pop_window, a RelativeLayout root containing a nested RelativeLayout and a
 * TextView, to typed fields. inflate builds the tree and calls bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class RideCarPopWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A second RelativeLayout found inside the root, separate from rootView and reached by its own
     * ID.
     */
    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView popContent;

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRoot_2 so both accessors return the same RelativeLayout root object.
        AppMethodBeat.i(228721);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(228721);
        return root;
    }

    private RideCarPopWindowBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout contentContainer, @NonNull TextView popContent) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.popContent = popContent;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static RideCarPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228718);
        RideCarPopWindowBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228718);
        return binding;
    }

    @NonNull
    public static RideCarPopWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228719);
        // attachToParent is held at false in this call so the result is the layout root. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.ride_car_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RideCarPopWindowBinding binding = bind(root);
        AppMethodBeat.o(228719);
        return binding;
    }

    @NonNull
    public static RideCarPopWindowBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228720);
        int id;
        missingId:
        {
            // There are only two lookups: if content_container is missing, pop_content is never
            // searched and the message names content_container.
            id = R.id.content_container;
            RelativeLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.pop_content;
            TextView popContent = rootView.findViewById(id);
            if (popContent == null) {
                break missingId;
            }

            // Casting to RelativeLayout means bind only accepts a tree whose root is a
            // RelativeLayout, and any other root fails here with a ClassCastException.
            RideCarPopWindowBinding binding = new RideCarPopWindowBinding((RelativeLayout) rootView, contentContainer, popContent);
            AppMethodBeat.o(228720);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Recorded before the throw so the traced exit matches the entry at the top of bind.
        AppMethodBeat.o(228720);
        throw e;
    }
}
