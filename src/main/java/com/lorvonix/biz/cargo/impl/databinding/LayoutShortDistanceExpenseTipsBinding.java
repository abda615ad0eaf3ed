/*
 * Binds the short-distance expense tips layout, whose root is a LinearLayout, to one image view
 * and one text view. Both inflate overloads funnel into bind, which finds the two children by id
 * and builds the binding only when both are present. If either is missing, it throws a
 * NullPointerException naming the first missing id, so a returned binding never holds null views.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShortDistanceExpenseTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView text;

    /**
     * Only bind calls this, and only after both views were found.
     */
    private LayoutShortDistanceExpenseTipsBinding(@NonNull LinearLayout rootView,
                                                  @NonNull ImageView close, @NonNull TextView text) {
        this.rootView = rootView;
        this.close = close;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228589);
        LinearLayout root = rootView;
        AppMethodBeat.o(228589);
        return root;
    }

    @NonNull
    public static LayoutShortDistanceExpenseTipsBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228586);
        // Equivalent to a null parent and false: the root is inflated detached.
        LayoutShortDistanceExpenseTipsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228586);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceExpenseTipsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228587);
        // Inflates with attachToRoot false so the LinearLayout root itself comes back for bind,
        // not the parent; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_short_distance_expense_tips, parent, false);
        // attachToParent true requires a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShortDistanceExpenseTipsBinding binding = bind(root);
        AppMethodBeat.o(228587);
        return binding;
    }

    @NonNull
    public static LayoutShortDistanceExpenseTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228588);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // close is looked up before text, so if both are absent the error names close.
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
            LayoutShortDistanceExpenseTipsBinding binding = new LayoutShortDistanceExpenseTipsBinding((LinearLayout) rootView,
                    close, text);
            AppMethodBeat.o(228588);
            return binding;
        }
        // getResourceName supplies the readable id name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228588);
        throw e;
    }
}
