/*
 * Binds the views of the fragment_cargoes_and_subscribe_container layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up each required id in a fixed order, wraps two included
 * sub-layouts in their own binding classes, and builds an instance only when all twelve lookups
 * succeed. The root view must be a RelativeLayout, because bind casts it.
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
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.FilterView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;

/**
 * A view binding class for the Layout file <code>fragment_cargoes_and_subscribe_container.xml</code>.
 * This generated class allows referencing the id of the views in code. For this to work, each of the
 * Views in your layout file must have an id attribute in the form
 * <code>android:id="@+id/my_view"</code>.
 */
public final class FragmentCargoesAndSubscribeContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that was passed to bind.
   */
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
   * Holds a binding built from the view with id rl_scroll_message, not the view itself, so the
   * views of the included layout are reached through it.
   */
  @NonNull
  public final AdvLayoutMemberGuideBinding rlScrollMessage;

  @NonNull
  public final CargoShortcutPicker shortcutPicker;

  @NonNull
  public final LinearLayout subscribeListContainer;

  @NonNull
  public final TabLayout tabOrderList;

  @NonNull
  public final LinearLayout upstreamOrderlist;

  /**
   * Like rlScrollMessage, this is a nested binding built from the view with id view_no_vip.
   */
  @NonNull
  public final CargoToOpenMemberBySearchBinding viewNoVip;

  /**
   * Private, so bind is the only place that creates instances, and only after every lookup has
   * returned a non-null view.
   */
  private FragmentCargoesAndSubscribeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cargoOrderlist, @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull FilterView filterWidght, @NonNull FrameLayout flContainer,
      @NonNull ControllableViewPager pagerOrderList, @NonNull RelativeLayout rlContainer,
      @NonNull AdvLayoutMemberGuideBinding rlScrollMessage,
      @NonNull CargoShortcutPicker shortcutPicker,
      @NonNull LinearLayout subscribeListContainer, @NonNull TabLayout tabOrderList,
      @NonNull LinearLayout upstreamOrderlist,
      @NonNull CargoToOpenMemberBySearchBinding viewNoVip) {
    this.rootView = rootView;
    this.cargoOrderlist = cargoOrderlist;
    this.commonTitleBar = commonTitleBar;
    this.filterWidght = filterWidght;
    this.flContainer = flContainer;
    this.pagerOrderList = pagerOrderList;
    this.rlContainer = rlContainer;
    this.rlScrollMessage = rlScrollMessage;
    this.shortcutPicker = shortcutPicker;
    this.subscribeListContainer = subscribeListContainer;
    this.tabOrderList = tabOrderList;
    this.upstreamOrderlist = upstreamOrderlist;
    this.viewNoVip = viewNoVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCargoesAndSubscribeContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes of the root element, so
    // the caller sets layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCargoesAndSubscribeContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called without attaching, so it returns the inflated root rather than
    // the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_cargoes_and_subscribe_container, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCargoesAndSubscribeContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the single throw at the end can name it. For example, if filter_widght is absent, the
    // block exits with id equal to R.id.filter_widght, and the message names that resource.
    missingId: {
      id = R.id.cargo_orderlist;
      LinearLayout cargoOrderlist = rootView.findViewById(id);
      if (cargoOrderlist == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.filter_widght;
      FilterView filterWidght = rootView.findViewById(id);
      if (filterWidght == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.pager_order_list;
      ControllableViewPager pagerOrderList = rootView.findViewById(id);
      if (pagerOrderList == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_scroll_message;
      View rlScrollMessage = rootView.findViewById(id);
      if (rlScrollMessage == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so any missing view inside the included
      // layout makes that class throw before the remaining ids are checked.
      AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);

      id = R.id.shortcut_picker;
      CargoShortcutPicker shortcutPicker = rootView.findViewById(id);
      if (shortcutPicker == null) {
        break missingId;
      }

      id = R.id.subscribe_list_container;
      LinearLayout subscribeListContainer = rootView.findViewById(id);
      if (subscribeListContainer == null) {
        break missingId;
      }

      id = R.id.tab_order_list;
      TabLayout tabOrderList = rootView.findViewById(id);
      if (tabOrderList == null) {
        break missingId;
      }

      id = R.id.upstream_orderlist;
      LinearLayout upstreamOrderlist = rootView.findViewById(id);
      if (upstreamOrderlist == null) {
        break missingId;
      }

      id = R.id.view_no_vip;
      View viewNoVip = rootView.findViewById(id);
      if (viewNoVip == null) {
        break missingId;
      }
      CargoToOpenMemberBySearchBinding binding_viewNoVip = CargoToOpenMemberBySearchBinding.bind(viewNoVip);

      // The cast throws a ClassCastException if the bound root is not a RelativeLayout, even when
      // every child id was found.
      return new FragmentCargoesAndSubscribeContainerBinding((RelativeLayout) rootView,
          cargoOrderlist, commonTitleBar, filterWidght, flContainer, pagerOrderList, rlContainer,
          binding_rlScrollMessage, shortcutPicker, subscribeListContainer, tabOrderList,
          upstreamOrderlist, binding_viewNoVip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
