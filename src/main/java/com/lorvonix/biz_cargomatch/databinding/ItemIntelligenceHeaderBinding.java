/*
 * Provides typed access to the item_intelligence_header layout: a RelativeLayout root holding
 * eleven required children, including app views of type ImageTextView and
 * IntelligenceNewHelperView and a LottieAnimationView. The inflate overloads create the tree and
 * defer to bind; bind looks each id up in a fixed order, casts it to its field type, and on the
 * first miss throws a NullPointerException carrying the resource name. The constructor is private,
 * so a binding exists only after every child was found.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceNewHelperView;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.ImageTextView;

public final class ItemIntelligenceHeaderBinding implements ViewBinding {

    public final ImageView backIv;

    /**
     * Cast to ImageTextView in bind, so the layout must put this id on that class or bind throws
     * ClassCastException.
     */
    public final ImageTextView changeCardContainer;

    public final RelativeLayout collectionContainer;

    public final TextView collectionCount;

    public final ImageTextView footContainer;

    public final TextView helpTv;

    /**
     * Held as LottieAnimationView, the class bind casts to.
     */
    public final LottieAnimationView ivNewHand;

    public final IntelligenceNewHelperView newHelperTv;

    private final RelativeLayout rootView;

    /**
     * Separate from titleTv: the two come from different ids, title and title_tv.
     */
    public final TextView title;

    public final RelativeLayout titleContainer;

    public final TextView titleTv;

    /**
     * Delegates to getRoot_2 so both getters return the same RelativeLayout.
     */
    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218944);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(218944);
        return root;
    }

    private ItemIntelligenceHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
                                          @NonNull ImageTextView changeCardContainer,
                                          @NonNull RelativeLayout collectionContainer,
                                          @NonNull TextView collectionCount,
                                          @NonNull ImageTextView footContainer, @NonNull TextView helpTv,
                                          @NonNull LottieAnimationView ivNewHand, @NonNull IntelligenceNewHelperView newHelperTv,
                                          @NonNull TextView title, @NonNull RelativeLayout titleContainer,
                                          @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.changeCardContainer = changeCardContainer;
        this.collectionContainer = collectionContainer;
        this.collectionCount = collectionCount;
        this.footContainer = footContainer;
        this.helpTv = helpTv;
        this.ivNewHand = ivNewHand;
        this.newHelperTv = newHelperTv;
        this.title = title;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
    }

    public @NonNull RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * The view comes back unattached, and with no parent the root's layout_ attributes are not
     * applied.
     */
    public static @NonNull ItemIntelligenceHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218941);
        ItemIntelligenceHeaderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218941);
        return binding;
    }

    /**
     * A parent is passed to the inflater only for layout params; attaching happens through addView
     * when attachToParent is true, and then parent must be non-null.
     */
    public static @NonNull ItemIntelligenceHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218942);
        View root = inflater.inflate(R.layout.item_intelligence_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemIntelligenceHeaderBinding binding = bind(root);
        AppMethodBeat.o(218942);
        return binding;
    }

    /**
     * Each child lookup searches the whole subtree below rootView.
     */
    public static @NonNull ItemIntelligenceHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218943);
        int id;
        // Any null lookup breaks out of this block, skipping construction and reaching the throw.
        missingId:
        {
            id = R.id.back_iv;
            ImageView backIv = (ImageView) rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.change_card_container;
            ImageTextView changeCardContainer = (ImageTextView) rootView.findViewById(id);
            if (changeCardContainer == null) {
                break missingId;
            }

            id = R.id.collection_container;
            RelativeLayout collectionContainer = (RelativeLayout) rootView.findViewById(id);
            if (collectionContainer == null) {
                break missingId;
            }

            id = R.id.collection_count;
            TextView collectionCount = (TextView) rootView.findViewById(id);
            if (collectionCount == null) {
                break missingId;
            }

            id = R.id.foot_container;
            ImageTextView footContainer = (ImageTextView) rootView.findViewById(id);
            if (footContainer == null) {
                break missingId;
            }

            id = R.id.help_tv;
            TextView helpTv = (TextView) rootView.findViewById(id);
            if (helpTv == null) {
                break missingId;
            }

            id = R.id.iv_new_hand;
            LottieAnimationView ivNewHand = (LottieAnimationView) rootView.findViewById(id);
            if (ivNewHand == null) {
                break missingId;
            }

            id = R.id.new_helper_tv;
            // A view with this id but of another class fails the cast with ClassCastException, not
            // the missing-view error.
            IntelligenceNewHelperView newHelperTv = (IntelligenceNewHelperView) rootView.findViewById(id);
            if (newHelperTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = (RelativeLayout) rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Cast only here, so a non-RelativeLayout root is caught after all child lookups have
            // passed.
            ItemIntelligenceHeaderBinding binding = new ItemIntelligenceHeaderBinding((RelativeLayout) rootView,
                    backIv, changeCardContainer, collectionContainer, collectionCount, footContainer, helpTv,
                    ivNewHand, newHelperTv, title, titleContainer, titleTv);
            AppMethodBeat.o(218943);
            return binding;
        }
        // id was set before each lookup, so it names the first missing view; if both help_tv and
        // title are absent, only help_tv is reported.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218943);
        throw e;
    }
}
