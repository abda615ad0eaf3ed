/*
 * Builds a typed holder over the item_new_cargo_broadcast_short layout: a LinearLayout root plus
 * sixteen children. These are a truck image, three LinearLayout sections, a
 * ShortDistanceRecommendCardsContainer and eleven TextViews. Both inflate overloads end in bind,
 * which finds every child by ID in a fixed order. It either returns a holder with every field set
 * or throws a NullPointerException naming the first ID it could not find. All fields are final, so
 * a holder keeps the same views for its lifetime.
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
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ShortDistanceRecommendCardsContainer;

public final class ItemNewCargoBroadcastShortBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, typed as View, or getRoot_2, typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTruck;

    /**
     * llHistory, llOrder and llPackage are cast to LinearLayout in bind, so the layout must
     * declare these IDs on LinearLayout views or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llPackage;

    /**
     * Typed as the recommend-cards container from the subscribe widget package, so the view with
     * ll_short_card_container must be that class or a subclass of it.
     */
    @NonNull
    public final ShortDistanceRecommendCardsContainer llShortCardContainer;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCloseBroadcast;

    @NonNull
    public final TextView tvOpenBroadcast;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvPackageCount;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTask;

    @NonNull
    public final TextView tvTaskCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemNewCargoBroadcastShortBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227766);
        // With a null parent the root has no parent-derived layout params and is returned
        // unattached.
        ItemNewCargoBroadcastShortBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227766);
        return inflate;
    }

    @NonNull
    public static ItemNewCargoBroadcastShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227767);
        // The parent is passed only so the root's layout params come from it. False keeps the
        // result the inflated root, and the optional attach happens just below.
        View inflate = inflater.inflate(R.layout.item_new_cargo_broadcast_short, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewCargoBroadcastShortBinding bind = bind(inflate);
        AppMethodBeat.o(227767);
        return bind;
    }

    @NonNull
    public static ItemNewCargoBroadcastShortBinding bind(@NonNull View rootView) {
        String name;
        AppMethodBeat.i(227768);
        // id is reassigned before each lookup, so it always holds the ID of the lookup just made.
        // When a check fails, control drops out of the nest with id pointing at the view that was
        // missing.
        NullPointerException nullPointerException;
        int id = R.id.iv_truck;
        ImageView ivTruck = (ImageView) rootView.findViewById(id);
        // Each lookup runs only if every earlier one succeeded, so the order of these blocks
        // decides which missing ID gets reported.
        if (ivTruck != null) {
            id = R.id.ll_history;
            LinearLayout llHistory = (LinearLayout) rootView.findViewById(id);
            if (llHistory != null) {
                id = R.id.ll_order;
                LinearLayout llOrder = (LinearLayout) rootView.findViewById(id);
                if (llOrder != null) {
                    id = R.id.ll_package;
                    LinearLayout llPackage = (LinearLayout) rootView.findViewById(id);
                    if (llPackage != null) {
                        id = R.id.ll_short_card_container;
                        ShortDistanceRecommendCardsContainer llShortCardContainer = (ShortDistanceRecommendCardsContainer) rootView.findViewById(id);
                        if (llShortCardContainer != null) {
                            id = R.id.tv;
                            TextView tv = (TextView) rootView.findViewById(id);
                            if (tv != null) {
                                id = R.id.tv_close_broadcast;
                                TextView tvCloseBroadcast = (TextView) rootView.findViewById(id);
                                if (tvCloseBroadcast != null) {
                                    id = R.id.tv_open_broadcast;
                                    TextView tvOpenBroadcast = (TextView) rootView.findViewById(id);
                                    if (tvOpenBroadcast != null) {
                                        id = R.id.tv_order;
                                        TextView tvOrder = (TextView) rootView.findViewById(id);
                                        if (tvOrder != null) {
                                            id = R.id.tv_order_count;
                                            TextView tvOrderCount = (TextView) rootView.findViewById(id);
                                            if (tvOrderCount != null) {
                                                id = R.id.tv_package;
                                                TextView tvPackage = (TextView) rootView.findViewById(id);
                                                if (tvPackage != null) {
                                                    id = R.id.tv_package_count;
                                                    TextView tvPackageCount = (TextView) rootView.findViewById(id);
                                                    if (tvPackageCount != null) {
                                                        id = R.id.tv_subtitle;
                                                        TextView tvSubtitle = (TextView) rootView.findViewById(id);
                                                        if (tvSubtitle != null) {
                                                            id = R.id.tv_task;
                                                            TextView tvTask = (TextView) rootView.findViewById(id);
                                                            if (tvTask != null) {
                                                                id = R.id.tv_task_count;
                                                                TextView tvTaskCount = (TextView) rootView.findViewById(id);
                                                                if (tvTaskCount != null) {
                                                                    id = R.id.tv_title;
                                                                    TextView tvTitle = (TextView) rootView.findViewById(id);
                                                                    if (tvTitle != null) {
                                                                        // Arguments must match the constructor's parameter
                                                                        // order exactly. Eleven of them are TextViews, so
                                                                        // swapping two would still compile but bind the
                                                                        // wrong views to the fields.
                                                                        ItemNewCargoBroadcastShortBinding binding = new ItemNewCargoBroadcastShortBinding((LinearLayout) rootView, ivTruck, llHistory, llOrder, llPackage, llShortCardContainer, tv, tvCloseBroadcast, tvOpenBroadcast, tvOrder, tvOrderCount, tvPackage, tvPackageCount, tvSubtitle, tvTask, tvTaskCount, tvTitle);
                                                                        // The o call is made on this return path as well as
                                                                        // before the throw below, so the i call at the top
                                                                        // is matched on both ways out.
                                                                        AppMethodBeat.o(227768);
                                                                        return binding;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if iv_truck, ll_history and
        // ll_order resolve but ll_package does not, id still equals R.id.ll_package. Only that
        // name appears in the message, even if later views are missing too.
        name = rootView.getResources().getResourceName(id);
        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
        AppMethodBeat.o(227768);
        throw nullPointerException;
    }

    /**
     * Private, so bind is the only way to create a holder, and each argument has already been
     * null-checked there.
     */
    private ItemNewCargoBroadcastShortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTruck, @NonNull LinearLayout llHistory, @NonNull LinearLayout llOrder, @NonNull LinearLayout llPackage, @NonNull ShortDistanceRecommendCardsContainer llShortCardContainer, @NonNull TextView tv, @NonNull TextView tvCloseBroadcast, @NonNull TextView tvOpenBroadcast, @NonNull TextView tvOrder, @NonNull TextView tvOrderCount, @NonNull TextView tvPackage, @NonNull TextView tvPackageCount, @NonNull TextView tvSubtitle, @NonNull TextView tvTask, @NonNull TextView tvTaskCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivTruck = ivTruck;
        this.llHistory = llHistory;
        this.llOrder = llOrder;
        this.llPackage = llPackage;
        this.llShortCardContainer = llShortCardContainer;
        this.tv = tv;
        this.tvCloseBroadcast = tvCloseBroadcast;
        this.tvOpenBroadcast = tvOpenBroadcast;
        this.tvOrder = tvOrder;
        this.tvOrderCount = tvOrderCount;
        this.tvPackage = tvPackage;
        this.tvPackageCount = tvPackageCount;
        this.tvSubtitle = tvSubtitle;
        this.tvTask = tvTask;
        this.tvTaskCount = tvTaskCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRoot_2 so both accessors return the same root object.
        AppMethodBeat.i(227769);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227769);
        return root;
    }

    /**
     * Returns the concrete LinearLayout type, so callers can use layout-specific methods without a
     * cast.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }
}
