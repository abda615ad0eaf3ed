/*
 * Binds the activity_intelligence_findgoods_and_collection layout, whose root is a LinearLayout,
 * to a back arrow, a ViewPager, a RadioGroup with two RadioButtons, and a title bar. inflate
 * builds the tree and calls bind. bind looks up the six IDs in order and either constructs the
 * binding or throws a NullPointerException naming the first missing ID. getRoot returns the root
 * given to bind.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityIntelligenceFindgoodsAndCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backArrow;

    /**
     * Shares the fragment_container ID with other layouts but is typed as ViewPager here.
     * findViewById is generic and the assignment casts, so a non-ViewPager view with this ID makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ViewPager fragmentContainer;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Both radio buttons are looked up from the root, not from radioGroup. bind only requires that
     * they exist somewhere in the tree, not that they sit inside the group.
     */
    @NonNull
    public final RadioButton radioHistory;

    @NonNull
    public final RadioButton radioLike;

    @NonNull
    public final RelativeLayout titleBar;

    private ActivityIntelligenceFindgoodsAndCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backArrow, @NonNull ViewPager fragmentContainer,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton radioHistory,
            @NonNull RadioButton radioLike, @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.fragmentContainer = fragmentContainer;
        this.radioGroup = radioGroup;
        this.radioHistory = radioHistory;
        this.radioLike = radioLike;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218800);
        LinearLayout linearLayout;
        linearLayout = rootView;
        AppMethodBeat.o(218800);
        return linearLayout;
    }

    @NonNull
    public static ActivityIntelligenceFindgoodsAndCollectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218797);
        ActivityIntelligenceFindgoodsAndCollectionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218797);
        return inflate;
    }

    @NonNull
    public static ActivityIntelligenceFindgoodsAndCollectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218798);
        // Inflated without attaching so that the call returns the layout's own root. parent, if
        // given, supplies only the root's layout params until addView runs.
        View root = inflater.inflate(R.layout.activity_intelligence_findgoods_and_collection, parent, false);
        // When attachToParent is true, parent must be non-null. Attaching happens before bind, so
        // a bind failure leaves the root already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityIntelligenceFindgoodsAndCollectionBinding bind = bind(root);
        AppMethodBeat.o(218798);
        return bind;
    }

    @NonNull
    public static ActivityIntelligenceFindgoodsAndCollectionBinding bind(@NonNull View rootView) {
        // Lookup order is back_arrow, fragment_container, radio_group, radio_history, radio_like,
        // titleBar. Only the first missing ID in this order appears in the error.
        AppMethodBeat.i(218799);
        // Each ID is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId:
        {
            id = R.id.back_arrow;
            ImageView backArrow = rootView.findViewById(id);
            if (backArrow != null) {
                id = R.id.fragment_container;
                ViewPager fragmentContainer = rootView.findViewById(id);
                if (fragmentContainer != null) {
                    id = R.id.radio_group;
                    RadioGroup radioGroup = rootView.findViewById(id);
                    if (radioGroup != null) {
                        id = R.id.radio_history;
                        RadioButton radioHistory = rootView.findViewById(id);
                        if (radioHistory != null) {
                            id = R.id.radio_like;
                            RadioButton radioLike = rootView.findViewById(id);
                            if (radioLike != null) {
                                id = R.id.titleBar;
                                RelativeLayout titleBar = rootView.findViewById(id);
                                if (titleBar != null) {
                                    // Reached only after all six lookups succeeded. The root must
                                    // be a LinearLayout or this cast throws ClassCastException.
                                    ActivityIntelligenceFindgoodsAndCollectionBinding binding = new ActivityIntelligenceFindgoodsAndCollectionBinding((LinearLayout) rootView,
                                            backArrow, fragmentContainer, radioGroup, radioHistory, radioLike, titleBar);
                                    AppMethodBeat.o(218799);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
            // Example: if back_arrow through radio_history are found but radio_like is absent, id
            // equals R.id.radio_like and the message names radio_like.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218799);
        throw npe;
    }
}
