package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * <p>The type Layout line place selected item binding.</p>
 */
public final class LayoutLinePlaceSelectedItemBinding implements ViewBinding {
    /**
     * Root of the item layout; bind casts the view it is given to LinearLayout, so any other root
     * type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Place name tv.
     */
    @NonNull
    public final TextView placeNameTv;

    private LayoutLinePlaceSelectedItemBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView placeNameTv) {
        this.rootView = rootView;
        this.placeNameTv = placeNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228447);
        LinearLayout root = rootView;
        AppMethodBeat.o(228447);
        return root;
    }

    /**
     * Inflate layout line place selected item binding.
     *
     * @param inflater the inflater
     * @return the layout line place selected item binding
     */
    @CheckResult
    @NonNull
    public static LayoutLinePlaceSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228444);
        // With no parent, the root's layout_width and layout_height attributes are not applied
        // until some container adds the view.
        LayoutLinePlaceSelectedItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228444);
        return binding;
    }

    /**
     * Inflate layout line place selected item binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout line place selected item binding
     */
    @CheckResult
    @NonNull
    public static LayoutLinePlaceSelectedItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228445);
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_line_place_selected_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutLinePlaceSelectedItemBinding binding = bind(root);
        AppMethodBeat.o(228445);
        return binding;
    }

    /**
     * Bind layout line place selected item binding.
     *
     * @param rootView the root view
     * @return the layout line place selected item binding
     */
    @CheckResult
    @NonNull
    public static LayoutLinePlaceSelectedItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228446);
        // Leaves the block when the view is missing; id then names that view.
        int id;
        missingId: {
            id = R.id.place_name_tv;
            // place_name_tv is the only required view, so a missing one always produces a message
            // naming it.
            TextView placeNameTv = rootView.findViewById(id);
            if (placeNameTv == null) {
                break missingId;
            }

            // Built only after the lookup succeeds, so placeNameTv is never null.
            LayoutLinePlaceSelectedItemBinding binding = new LayoutLinePlaceSelectedItemBinding((LinearLayout) rootView, placeNameTv
            );
            AppMethodBeat.o(228446);
            return binding;
        }
        // The exit mark is closed before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228446);
        throw exception;
    }
}
