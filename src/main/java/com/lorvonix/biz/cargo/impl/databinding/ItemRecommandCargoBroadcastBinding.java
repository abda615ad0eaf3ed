/*
 * Binds the item_recommand_cargo_broadcast layout, whose RelativeLayout root contains a bubble, a
 * title row, several TextViews, a generic container view and a RecommendCardsNewContainer. inflate
 * creates the tree and calls bind. bind resolves the seven child IDs one after another and takes
 * the root itself as llBroadcastRoot. Any single missing ID aborts the whole bind with an
 * exception that names it, so a binding never holds a partial set of views. The root is exposed
 * both through getRoot and through llBroadcastRoot.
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
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.RecommendCardsNewContainer;

public final class ItemRecommandCargoBroadcastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout broadcastBubble;
    @NonNull
    public final RelativeLayout broadcastTitleLayout;
    @NonNull
    public final ImageView bubbleImg;
    /**
     * Declared as a plain View, so whatever view class carries container_card_view in the layout
     * is accepted without a cast.
     */
    @NonNull
    public final View containerCardView;
    @NonNull
    public final TextView labelAutoRecommend;
    /**
     * The same object that getRoot returns; it is not found by ID.
     */
    @NonNull
    public final RelativeLayout llBroadcastRoot;
    /**
     * The lookup result is cast to this type on assignment, so the view with ll_card_container
     * must be a RecommendCardsNewContainer or a subclass of it.
     */
    @NonNull
    public final RecommendCardsNewContainer llCardContainer;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tvHistoryEntrance;

    private ItemRecommandCargoBroadcastBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout broadcastBubble,
            @NonNull RelativeLayout broadcastTitleLayout,
            @NonNull ImageView bubbleImg,
            @NonNull View containerCardView,
            @NonNull TextView labelAutoRecommend,
            @NonNull RelativeLayout llBroadcastRoot,
            @NonNull RecommendCardsNewContainer llCardContainer,
            @NonNull TextView tipText,
            @NonNull TextView tvHistoryEntrance) {
        this.rootView = rootView;
        this.broadcastBubble = broadcastBubble;
        this.broadcastTitleLayout = broadcastTitleLayout;
        this.bubbleImg = bubbleImg;
        this.containerCardView = containerCardView;
        this.labelAutoRecommend = labelAutoRecommend;
        this.llBroadcastRoot = llBroadcastRoot;
        this.llCardContainer = llCardContainer;
        this.tipText = tipText;
        this.tvHistoryEntrance = tvHistoryEntrance;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommandCargoBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommandCargoBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent during inflation. The view is attached only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recommand_cargo_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommandCargoBroadcastBinding bind(@NonNull View rootView) {
        // Looks up each required child view and reports the first one that is missing.
        int id;
        missingId:
        {
            // The lookups run from broadcast_bubble to tv_history_entrance in this order. The
            // first null leaves the block with id set to that ID, and any later IDs are never
            // searched.
            id = R.id.broadcast_bubble;
            RelativeLayout broadcastBubble = rootView.findViewById(id);
            if (broadcastBubble == null) {
                break missingId;
            }

            id = R.id.broadcast_title_layout;
            RelativeLayout broadcastTitleLayout = rootView.findViewById(id);
            if (broadcastTitleLayout == null) {
                break missingId;
            }

            id = R.id.bubble_img;
            ImageView bubbleImg = rootView.findViewById(id);
            if (bubbleImg == null) {
                break missingId;
            }

            id = R.id.container_card_view;
            View containerCardView = rootView.findViewById(id);
            if (containerCardView == null) {
                break missingId;
            }

            id = R.id.label_auto_recommend;
            TextView labelAutoRecommend = rootView.findViewById(id);
            if (labelAutoRecommend == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by ID, so it has no null check. It throws
            // ClassCastException only if the root is not a RelativeLayout.
            RelativeLayout llBroadcastRoot = (RelativeLayout) rootView;

            id = R.id.ll_card_container;
            RecommendCardsNewContainer llCardContainer = rootView.findViewById(id);
            if (llCardContainer == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tv_history_entrance;
            TextView tvHistoryEntrance = rootView.findViewById(id);
            if (tvHistoryEntrance == null) {
                break missingId;
            }

            // rootView is cast again here, so the first two constructor arguments after it refer
            // to child views while llBroadcastRoot repeats the root.
            return new ItemRecommandCargoBroadcastBinding((RelativeLayout) rootView,
                    broadcastBubble, broadcastTitleLayout, bubbleImg, containerCardView,
                    labelAutoRecommend, llBroadcastRoot, llCardContainer, tipText,
                    tvHistoryEntrance);
        }
        // For example, if every view up to label_auto_recommend is found but ll_card_container is
        // missing, id is R.id.ll_card_container. The message names that resource, and the views
        // already found are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
