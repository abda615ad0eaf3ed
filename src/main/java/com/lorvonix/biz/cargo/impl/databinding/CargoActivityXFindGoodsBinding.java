/*
 * Binds the find-goods screen layout, whose root is a `RelativeLayout`. `inflate` builds the tree
 * from its layout resource and passes it to `bind`. `bind` looks up thirteen ids in a fixed order.
 * Eleven become typed view fields. The other two, `rl_scroll_message` and `view_no_vip`, are
 * passed as plain views to the `bind` methods of `AdvLayoutMemberGuideBinding` and
 * `CargoToOpenMemberBySearchBinding`, so those two fields hold nested bindings rather than views.
 * The first id not found stops the lookup and is reported by name in a `NullPointerException`.
 * Matching `AppMethodBeat` entry and exit marks bracket each public method, including the throw
 * path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.FilterView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomSubscribeGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;

public final class CargoActivityXFindGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout cargoOrderlist;
    @NonNull
    public final CargoCommonTitleBar commonTitleBar;
    @NonNull
    public final FilterView filterWidght;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ControllableViewPager pagerOrderList;
    @NonNull
    public final RelativeLayout rlContainer;
    /**
     * A nested binding, not a view; the view it wraps is reached through this object's own
     * members.
     */
    @NonNull
    public final AdvLayoutMemberGuideBinding rlScrollMessage;
    @NonNull
    public final CargoShortcutPicker shortcutPicker;
    @NonNull
    public final TabLayout tabOrderList;
    @NonNull
    public final LinearLayout upstreamOrderlist;
    @NonNull
    public final MsgNotificationView viewMsgGuide;
    /**
     * Also a nested binding, built from the view found under `view_no_vip`.
     */
    @NonNull
    public final CargoToOpenMemberBySearchBinding viewNoVip;
    @NonNull
    public final BottomSubscribeGuideView viewSubscribeGuide;

    /**
     * Private, so every instance comes from `bind` with all thirteen arguments already checked for
     * null.
     */
    private CargoActivityXFindGoodsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cargoOrderlist,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull FilterView filterWidght,
            @NonNull FrameLayout flContainer, @NonNull ControllableViewPager pagerOrderList,
            @NonNull RelativeLayout rlContainer, @NonNull AdvLayoutMemberGuideBinding rlScrollMessage,
            @NonNull CargoShortcutPicker shortcutPicker, @NonNull TabLayout tabOrderList,
            @NonNull LinearLayout upstreamOrderlist, @NonNull MsgNotificationView viewMsgGuide,
            @NonNull CargoToOpenMemberBySearchBinding viewNoVip,
            @NonNull BottomSubscribeGuideView viewSubscribeGuide) {
        this.rootView = rootView;
        this.cargoOrderlist = cargoOrderlist;
        this.commonTitleBar = commonTitleBar;
        this.filterWidght = filterWidght;
        this.flContainer = flContainer;
        this.pagerOrderList = pagerOrderList;
        this.rlContainer = rlContainer;
        this.rlScrollMessage = rlScrollMessage;
        this.shortcutPicker = shortcutPicker;
        this.tabOrderList = tabOrderList;
        this.upstreamOrderlist = upstreamOrderlist;
        this.viewMsgGuide = viewMsgGuide;
        this.viewNoVip = viewNoVip;
        this.viewSubscribeGuide = viewSubscribeGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(226813);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(226813);
        return root;
    }

    /**
     * Typed accessor returning the `RelativeLayout` root; `getRoot` returns the same object as
     * `View`.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static CargoActivityXFindGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226810);
        CargoActivityXFindGoodsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226810);
        return binding;
    }

    @NonNull
    public static CargoActivityXFindGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(226811);
        // The parent supplies layout params to the inflated root but is not attached here. When
        // the flag is true, `addView` attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.cargo_activity_x_find_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityXFindGoodsBinding binding = bind(root);
        AppMethodBeat.o(226811);
        return binding;
    }

    @NonNull
    public static CargoActivityXFindGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226812);
        // Stops at the first missing view and reports its id.
        int id;
        // `id` is reassigned before every lookup, so after a break it names the view that was
        // missing. For example, if the first five views exist but `rl_container` does not, the
        // error names `rl_container` and the last seven ids are never looked up.
        missingId: {
            id = R.id.cargo_orderlist;
            LinearLayout cargoOrderlist = (LinearLayout) rootView.findViewById(id);
            if (cargoOrderlist == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            CargoCommonTitleBar commonTitleBar = (CargoCommonTitleBar) rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.filter_widght;
            FilterView filterWidght = (FilterView) rootView.findViewById(id);
            if (filterWidght == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.pager_order_list;
            ControllableViewPager pagerOrderList = (ControllableViewPager) rootView.findViewById(id);
            if (pagerOrderList == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_scroll_message;
            // Looked up as a plain `View` with no cast, because it is only passed on to the nested
            // binding below.
            View rlScrollMessage = rootView.findViewById(id);
            if (rlScrollMessage == null) {
                break missingId;
            }
            // The nested `bind` runs right after the null check, before `shortcut_picker` is
            // looked up, so anything it throws surfaces before the later ids here are checked.
            AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);

            id = R.id.shortcut_picker;
            CargoShortcutPicker shortcutPicker = (CargoShortcutPicker) rootView.findViewById(id);
            if (shortcutPicker == null) {
                break missingId;
            }

            id = R.id.tab_order_list;
            TabLayout tabOrderList = (TabLayout) rootView.findViewById(id);
            if (tabOrderList == null) {
                break missingId;
            }

            id = R.id.upstream_orderlist;
            LinearLayout upstreamOrderlist = (LinearLayout) rootView.findViewById(id);
            if (upstreamOrderlist == null) {
                break missingId;
            }

            id = R.id.view_msg_guide;
            MsgNotificationView viewMsgGuide = (MsgNotificationView) rootView.findViewById(id);
            if (viewMsgGuide == null) {
                break missingId;
            }

            id = R.id.view_no_vip;
            // Same pattern as `rl_scroll_message`: found as a plain `View`, null-checked here,
            // then given to the nested binding.
            View viewNoVip = rootView.findViewById(id);
            if (viewNoVip == null) {
                break missingId;
            }
            CargoToOpenMemberBySearchBinding binding_viewNoVip = CargoToOpenMemberBySearchBinding.bind(viewNoVip);

            id = R.id.view_subscribe_guide;
            BottomSubscribeGuideView viewSubscribeGuide = (BottomSubscribeGuideView) rootView.findViewById(id);
            if (viewSubscribeGuide == null) {
                break missingId;
            }

            // The root is cast to `RelativeLayout` only after all thirteen lookups and both nested
            // binds succeed.
            CargoActivityXFindGoodsBinding binding = new CargoActivityXFindGoodsBinding((RelativeLayout) rootView,
                    cargoOrderlist, commonTitleBar, filterWidght, flContainer, pagerOrderList, rlContainer,
                    binding_rlScrollMessage, shortcutPicker, tabOrderList, upstreamOrderlist, viewMsgGuide,
                    binding_viewNoVip, viewSubscribeGuide);
            AppMethodBeat.o(226812);
            return binding;
        }
        // Resolves the numeric id from the break into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the entry mark from the start of `bind` before throwing, so the marks stay paired
        // on failure.
        AppMethodBeat.o(226812);
        throw exception;
    }
}
