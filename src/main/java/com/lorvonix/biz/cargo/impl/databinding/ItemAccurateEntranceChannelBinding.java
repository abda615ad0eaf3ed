/*
 * Wraps one inflated item_accurate_entrance_channel layout so callers reach its RelativeLayout
 * root and eight child views through typed final fields. Both inflate overloads end in bind. bind
 * looks up each child id in a fixed order, then either builds the binding or throws on the first
 * id it cannot find. Every public method brackets its work in AppMethodBeat.i and AppMethodBeat.o
 * with the same number, and calls o on each return and throw path so the traced span closes.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemAccurateEntranceChannelBinding implements ViewBinding {
    /**
     * Kept private; callers read it through getRoot, or through getRoot_2 when they need it typed
     * as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelectedStatus;

    @NonNull
    public final LinearLayout llChannelContainer;

    @NonNull
    public final LinearLayout llTitleContainer;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHintLabel;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all eight lookups returned non-null, so no field is ever null.
     */
    private ItemAccurateEntranceChannelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSelectedStatus, @NonNull LinearLayout llChannelContainer,
            @NonNull LinearLayout llTitleContainer, @NonNull TextView tvDesc, @NonNull TextView tvHintLabel,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelectedStatus = ivSelectedStatus;
        this.llChannelContainer = llChannelContainer;
        this.llTitleContainer = llTitleContainer;
        this.tvDesc = tvDesc;
        this.tvHintLabel = tvHintLabel;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same object as getRoot_2, widened to View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227418);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(227418);
        return root;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ItemAccurateEntranceChannelBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227415);
        ItemAccurateEntranceChannelBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227415);
        return binding;
    }

    /**
     * Giving parent to the inflater with attach set to false lets it build layout params for the
     * root without adding it. addView then attaches the root only when asked, so parent must be
     * non-null whenever attachToParent is true.
     */
    @NonNull
    public static ItemAccurateEntranceChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227416);
        View root = inflater.inflate(R.layout.item_accurate_entrance_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAccurateEntranceChannelBinding binding = bind(root);
        AppMethodBeat.o(227416);
        return binding;
    }

    /**
     * rootView must be a RelativeLayout, or the cast throws ClassCastException after all lookups
     * pass. Example: with tv_desc absent, lookups stop after ll_title_container, id holds
     * R.id.tv_desc, and the message ends with its full resource name.
     */
    @NonNull
    public static ItemAccurateEntranceChannelBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227417);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected_status;
            ImageView ivSelectedStatus = rootView.findViewById(id);
            if (ivSelectedStatus == null) {
                break missingId;
            }

            id = R.id.ll_channel_container;
            LinearLayout llChannelContainer = rootView.findViewById(id);
            if (llChannelContainer == null) {
                break missingId;
            }

            id = R.id.ll_title_container;
            LinearLayout llTitleContainer = rootView.findViewById(id);
            if (llTitleContainer == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_hint_label;
            TextView tvHintLabel = rootView.findViewById(id);
            if (tvHintLabel == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            ItemAccurateEntranceChannelBinding binding = new ItemAccurateEntranceChannelBinding(
                    (RelativeLayout) rootView, ivIcon, ivSelectedStatus, llChannelContainer, llTitleContainer,
                    tvDesc, tvHintLabel, tvSubTitle, tvTitle);
            AppMethodBeat.o(227417);
            return binding;
        }
        // Reached only through a break; o runs before the throw so the trace span is still closed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227417);
        throw exception;
    }
}
