/*
 * Binds the dynamic cargo item layout: a RelativeLayout root containing a horizontal LinearLayout,
 * a nested RelativeLayout and an expiry TextView. The static inflate overloads produce the view
 * tree and route it through bind. bind resolves the three children by id in a fixed order and
 * fails fast with the resource name of the first one that is absent. Every public method pairs
 * AppMethodBeat.i and o calls with one shared number, closing the pair on each exit.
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

public final class ItemCargoDynamicBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llHorizontalParent;

    @NonNull
    public final RelativeLayout rlVirtualParent;

    @NonNull
    public final TextView tvExpired;

    private ItemCargoDynamicBinding(RelativeLayout rootView, LinearLayout llHorizontalParent,
                                    RelativeLayout rlVirtualParent, TextView tvExpired) {
        this.rootView = rootView;
        this.llHorizontalParent = llHorizontalParent;
        this.rlVirtualParent = rlVirtualParent;
        this.tvExpired = tvExpired;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227506);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227506);
        return root;
    }

    @NonNull
    public static ItemCargoDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227503);
        // With a null parent and no attach, the root is inflated standalone and ends up with no
        // parent layout params.
        ItemCargoDynamicBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227503);
        return binding;
    }

    @NonNull
    public static ItemCargoDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        AppMethodBeat.i(227504);
        // The root is never attached here, whatever attachToParent says, so inflate returns the
        // root itself and not the parent. Attaching happens separately through addView.
        View root = inflater.inflate(R.layout.item_cargo_dynamic, parent, false);
        // A true flag with a null parent fails inside addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoDynamicBinding binding = bind(root);
        AppMethodBeat.o(227504);
        return binding;
    }

    @NonNull
    public static ItemCargoDynamicBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227505);
        // Updated before each lookup, so when the block is left early it still holds the id that
        // failed.
        int id;
        // The labelled block turns every failed lookup into a jump to the single error path after
        // it.
        missingId:
        {
            id = R.id.ll_horizontal_parent;
            // Generic findViewById casts to the declared type at this assignment. If the id names
            // a view that is not a LinearLayout, the assignment throws ClassCastException.
            LinearLayout llHorizontalParent = rootView.findViewById(id);
            if (llHorizontalParent == null) {
                break missingId;
            }

            id = R.id.rl_virtual_parent;
            RelativeLayout rlVirtualParent = rootView.findViewById(id);
            if (rlVirtualParent == null) {
                break missingId;
            }

            id = R.id.tv_expired;
            TextView tvExpired = rootView.findViewById(id);
            if (tvExpired == null) {
                break missingId;
            }

            ItemCargoDynamicBinding binding =
                    new ItemCargoDynamicBinding((RelativeLayout) rootView, llHorizontalParent, rlVirtualParent, tvExpired);
            AppMethodBeat.o(227505);
            return binding;
        }
        // Converts the numeric id into its resource name. For example, if ll_horizontal_parent and
        // rl_virtual_parent exist but tv_expired does not, id holds R.id.tv_expired, and the
        // message ends with "id/tv_expired".
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call comes before the throw so that the tracing bracket also closes when the
        // method fails.
        AppMethodBeat.o(227505);
        throw e;
    }
}
