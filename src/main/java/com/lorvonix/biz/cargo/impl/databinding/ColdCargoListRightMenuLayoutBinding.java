/*
 * Holds the two LinearLayout menu entries and the separator view from the
 * cold_cargo_list_right_menu_layout layout, under a RelativeLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up menu_find_cargo_history, menu_order and separator_line
 * in that order and either returns a binding with all three or throws. The fields are final and
 * non-null, so code holding a binding can use them without checks.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ColdCargoListRightMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout menuFindCargoHistory;

    @NonNull
    public final LinearLayout menuOrder;

    /**
     * Kept as a plain View, so bind needs no cast for it and any widget type with this id is
     * accepted.
     */
    @NonNull
    public final View separatorLine;

    private ColdCargoListRightMenuLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout menuFindCargoHistory, @NonNull LinearLayout menuOrder,
            @NonNull View separatorLine) {
        this.rootView = rootView;
        this.menuFindCargoHistory = menuFindCargoHistory;
        this.menuOrder = menuOrder;
        this.separatorLine = separatorLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColdCargoListRightMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColdCargoListRightMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the addView below is the one place the root joins parent;
        // that call needs a non-null parent.
        View root = inflater.inflate(R.layout.cold_cargo_list_right_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColdCargoListRightMenuLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Lookups run in a fixed order; when two ids are missing, only the earlier one is
        // reported, such as menu_find_cargo_history before menu_order.
        missingId: {
            id = R.id.menu_find_cargo_history;
            LinearLayout menuFindCargoHistory = (LinearLayout) rootView.findViewById(id);
            if (menuFindCargoHistory == null) {
                break missingId;
            }

            id = R.id.menu_order;
            LinearLayout menuOrder = (LinearLayout) rootView.findViewById(id);
            if (menuOrder == null) {
                break missingId;
            }

            id = R.id.separator_line;
            View separatorLine = rootView.findViewById(id);
            if (separatorLine == null) {
                break missingId;
            }

            // The root cast to RelativeLayout throws ClassCastException for any other root type.
            return new ColdCargoListRightMenuLayoutBinding((RelativeLayout) rootView,
                    menuFindCargoHistory, menuOrder, separatorLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
