/*
 * Binds the item_rv_statistics layout: a LinearLayout root with two TextViews, tv_name and
 * tv_value. inflate builds the tree and passes it to bind. bind finds the name view first and then
 * the value view, returning a binding only when both exist.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemRvStatisticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    private ItemRvStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_statistics, parent, false);
        // A true attachToParent requires parent to be non-null, since attaching is done by calling
        // addView on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvStatisticsBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        missingId:
        {
            // Searches the root and all descendants, so the first match for this ID anywhere in
            // the tree is the one bound.
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, and fails if the layout
            // root is not a LinearLayout.
            return new ItemRvStatisticsBinding((LinearLayout) rootView, tvName, tvValue);
        }
        // When tv_name resolves but tv_value does not, id was last set to R.id.tv_value, so the
        // exception reads "Missing required view with ID: " followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
