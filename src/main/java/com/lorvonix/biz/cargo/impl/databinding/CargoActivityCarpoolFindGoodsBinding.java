/*
 * Binds the cargo_activity_carpool_find_goods layout, rooted in a CoordinatorLayout, to a title
 * bar, a filter LinearLayout, a fragment FrameLayout, a shortcut picker and a nested
 * AdvLayoutRateAdBinding. inflate creates the tree and calls bind, which finds the five children
 * by ID in order and throws on the first one absent. The rl_scroll_message_rate view is found as a
 * plain View and then handed to AdvLayoutRateAdBinding.bind, so its own child views are resolved
 * by that class rather than here.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;

public final class CargoActivityCarpoolFindGoodsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CargoCommonTitleBar commonTitleBar;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * A nested binding rather than a view: it wraps the subtree found under
     * rl_scroll_message_rate, so its views are reached through this field.
     */
    @NonNull
    public final AdvLayoutRateAdBinding rlScrollMessageRate;

    @NonNull
    public final CargoShortcutPicker shortcutPicker;

    private CargoActivityCarpoolFindGoodsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull LinearLayout filterContainer,
            @NonNull FrameLayout fragmentContainer, @NonNull AdvLayoutRateAdBinding rlScrollMessageRate,
            @NonNull CargoShortcutPicker shortcutPicker) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.filterContainer = filterContainer;
        this.fragmentContainer = fragmentContainer;
        this.rlScrollMessageRate = rlScrollMessageRate;
        this.shortcutPicker = shortcutPicker;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        AppMethodBeat.i(226745);
        CoordinatorLayout root = rootView;
        AppMethodBeat.o(226745);
        return root;
    }

    @NonNull
    public static CargoActivityCarpoolFindGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226742);
        // No parent and no attach: the result is a detached tree for the caller to place.
        CargoActivityCarpoolFindGoodsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226742);
        return binding;
    }

    @NonNull
    public static CargoActivityCarpoolFindGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226743);
        // Attach stays false so inflate returns the CoordinatorLayout root, which bind casts;
        // attaching to the parent, if asked, happens on the next lines.
        View root = inflater.inflate(R.layout.cargo_activity_carpool_find_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityCarpoolFindGoodsBinding binding = bind(root);
        AppMethodBeat.o(226743);
        return binding;
    }

    @NonNull
    public static CargoActivityCarpoolFindGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226744);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any null lookup breaks to the error path with id naming that lookup, so the exception
        // points at the first missing view in this order.
        missingId: {
            id = R.id.common_title_bar;
            CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.filter_container;
            LinearLayout filterContainer = rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.rl_scroll_message_rate;
            // Kept as a plain View; it is only passed on to the nested binding.
            View rlScrollMessageRate = rootView.findViewById(id);
            if (rlScrollMessageRate == null) {
                break missingId;
            }
            // The nested bind runs before shortcut_picker is looked up, so an exception from it
            // leaves this method before the remaining check.
            AdvLayoutRateAdBinding binding_rlScrollMessageRate = AdvLayoutRateAdBinding.bind(rlScrollMessageRate);

            id = R.id.shortcut_picker;
            CargoShortcutPicker shortcutPicker = rootView.findViewById(id);
            if (shortcutPicker == null) {
                break missingId;
            }

            // The root cast happens after all lookups, so a root that is not a CoordinatorLayout
            // throws ClassCastException only once every child was found.
            CargoActivityCarpoolFindGoodsBinding binding = new CargoActivityCarpoolFindGoodsBinding((CoordinatorLayout) rootView,
                    commonTitleBar, filterContainer, fragmentContainer, binding_rlScrollMessageRate, shortcutPicker);
            AppMethodBeat.o(226744);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226744);
        throw e;
    }
}
