/*
 * Binds the item_priority_empty layout: a RelativeLayout root and two TextViews found inside it by
 * ID. inflate builds the view tree and hands it to bind. bind resolves the children in a fixed
 * order and either returns a binding holding them or throws, naming the first ID that was not
 * found. All fields are final, so a binding stays tied to the views found when it was made.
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

import com.lorvonix.biz.cargo.impl.R;

public final class ItemPriorityEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The same object as rootView, because bind takes it from the root itself rather than by ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout rlInvite;
    @NonNull
    public final TextView tvPriorityContent;
    @NonNull
    public final TextView tvPriorityGoInvite;

    private ItemPriorityEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlInvite, @NonNull TextView tvPriorityContent,
            @NonNull TextView tvPriorityGoInvite) {
        this.rootView = rootView;
        this.rlInvite = rlInvite;
        this.tvPriorityContent = tvPriorityContent;
        this.tvPriorityGoInvite = tvPriorityGoInvite;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriorityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPriorityEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_priority_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriorityEmptyBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        missingId:
        {
            // Cast rather than looked up, so no missing-view check applies here. A root that is
            // not a RelativeLayout fails with ClassCastException before any child is searched.
            RelativeLayout rlInvite = (RelativeLayout) rootView;

            id = R.id.tv_priority_content;
            TextView tvPriorityContent = rootView.findViewById(id);
            if (tvPriorityContent == null) {
                break missingId;
            }

            id = R.id.tv_priority_go_invite;
            TextView tvPriorityGoInvite = rootView.findViewById(id);
            if (tvPriorityGoInvite == null) {
                break missingId;
            }

            return new ItemPriorityEmptyBinding((RelativeLayout) rootView, rlInvite,
                    tvPriorityContent, tvPriorityGoInvite);
        }
        // id still holds the last ID tried. For example, when tv_priority_content is found but
        // tv_priority_go_invite is not, the message ends with the resource name of
        // tv_priority_go_invite in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
