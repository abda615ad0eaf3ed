/*
 * Binds the item_push_history_entrance layout: a RelativeLayout root holding an ImageView with ID
 * iv and a TextView with ID tv. inflate builds the tree and calls bind, which looks both children
 * up in that order. bind returns a binding only when both are present, and otherwise throws with
 * the name of the missing ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemPushHistoryEntranceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tv;

    private ItemPushHistoryEntranceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.tv = tv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushHistoryEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushHistoryEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_push_history_entrance, parent, false);
        // Attaching is a separate step after inflation, so a true flag with a null parent cannot
        // succeed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPushHistoryEntranceBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        missingId:
        {
            // findViewById checks the root and its descendants, so the first view in that tree
            // with this ID is taken. Its runtime class must match the declared local type.
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // The root is cast last, after both children are found, so a missing child is reported
            // before a wrong root type would be.
            return new ItemPushHistoryEntranceBinding((RelativeLayout) rootView, iv, tv);
        }
        // If iv exists but tv does not, id equals R.id.tv at this point, and the exception text
        // ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
