/*
 * Wraps the ride_recommend_list layout in a binding object that holds its typed child views. The
 * inflate overloads create the tree and pass its root to bind, which finds each of 15 children by
 * id and stops at the first one missing with a NullPointerException that names it. The root must
 * be a RelativeLayout, because bind casts it for getRoot. Each public method brackets its body
 * with a matching AppMethodBeat entry and exit pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;

public final class RideRecommendListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields it is not found by id; it is the view that was
   * passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field comes from an id lookup whose name is the field name in snake_case, such as
   * cfvFilter from R.id.cfv_filter. No field refers to the root itself.
   */
  @NonNull
  public final CommonFilterView cfvFilter;

  @NonNull
  public final RelativeLayout findGoodLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView guideBackground;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView rideAddressEnd;

  @NonNull
  public final ImageView rideAddressEndIcon;

  @NonNull
  public final TextView rideAddressStart;

  @NonNull
  public final ImageView rideAddressStartIcon;

  @NonNull
  public final ImageView rideFindIcon;

  @NonNull
  public final TextView rideModify;

  @NonNull
  public final TextView rideStop;

  @NonNull
  public final TextView rideWeight;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsLayout;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private RideRecommendListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonFilterView cfvFilter, @NonNull RelativeLayout findGoodLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView guideBackground,
      @NonNull RelativeLayout itemLayout, @NonNull TextView rideAddressEnd,
      @NonNull ImageView rideAddressEndIcon, @NonNull TextView rideAddressStart,
      @NonNull ImageView rideAddressStartIcon, @NonNull ImageView rideFindIcon,
      @NonNull TextView rideModify, @NonNull TextView rideStop, @NonNull TextView rideWeight,
      @NonNull TextView tips, @NonNull LinearLayout tipsLayout) {
    this.rootView = rootView;
    this.cfvFilter = cfvFilter;
    this.findGoodLayout = findGoodLayout;
    this.fragmentContainer = fragmentContainer;
    this.guideBackground = guideBackground;
    this.itemLayout = itemLayout;
    this.rideAddressEnd = rideAddressEnd;
    this.rideAddressEndIcon = rideAddressEndIcon;
    this.rideAddressStart = rideAddressStart;
    this.rideAddressStartIcon = rideAddressStartIcon;
    this.rideFindIcon = rideFindIcon;
    this.rideModify = rideModify;
    this.rideStop = rideStop;
    this.rideWeight = rideWeight;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228729);
    
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(228729);
    return relativeLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no container layout params.
   */
  @NonNull
  public static RideRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228726);
    RideRecommendListBinding rideRecommendListBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228726);
    return rideRecommendListBinding;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static RideRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228727);
    
    // attachToRoot stays false even when attaching is requested, so the inflater returns the
    // layout's own root, which bind needs. parent is passed only so that layout params match it.
    View root = inflater.inflate(R.layout.ride_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed bind leaves the root already added to parent.
    RideRecommendListBinding rideRecommendListBinding = bind(root);
    AppMethodBeat.o(228727);
    return rideRecommendListBinding;
  }

  /**
   * findViewById also matches rootView itself and searches depth-first, so a duplicated id binds
   * the first view found.
   */
  @NonNull
  public static RideRecommendListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228728);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break carries the failing id out of the block. For
    // example, if only tips_layout is missing, all 14 earlier lookups succeed and id ends as
    // R.id.tips_layout.
    missingId: {
      id = R.id.cfv_filter;
      CommonFilterView cfvFilter = rootView.findViewById(id);
      if (cfvFilter == null) {
        break missingId;
      }

      id = R.id.find_good_layout;
      RelativeLayout findGoodLayout = rootView.findViewById(id);
      if (findGoodLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_background;
      ImageView guideBackground = rootView.findViewById(id);
      if (guideBackground == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ride_address_end;
      TextView rideAddressEnd = rootView.findViewById(id);
      if (rideAddressEnd == null) {
        break missingId;
      }

      id = R.id.ride_address_end_icon;
      ImageView rideAddressEndIcon = rootView.findViewById(id);
      if (rideAddressEndIcon == null) {
        break missingId;
      }

      id = R.id.ride_address_start;
      TextView rideAddressStart = rootView.findViewById(id);
      if (rideAddressStart == null) {
        break missingId;
      }

      id = R.id.ride_address_start_icon;
      ImageView rideAddressStartIcon = rootView.findViewById(id);
      if (rideAddressStartIcon == null) {
        break missingId;
      }

      id = R.id.ride_find_icon;
      ImageView rideFindIcon = rootView.findViewById(id);
      if (rideFindIcon == null) {
        break missingId;
      }

      id = R.id.ride_modify;
      TextView rideModify = rootView.findViewById(id);
      if (rideModify == null) {
        break missingId;
      }

      id = R.id.ride_stop;
      TextView rideStop = rootView.findViewById(id);
      if (rideStop == null) {
        break missingId;
      }

      id = R.id.ride_weight;
      TextView rideWeight = rootView.findViewById(id);
      if (rideWeight == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      // Reached only when all 15 children exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RideRecommendListBinding rideRecommendListBinding = new RideRecommendListBinding((RelativeLayout) rootView,
          cfvFilter, findGoodLayout, fragmentContainer, guideBackground, itemLayout, rideAddressEnd,
          rideAddressEndIcon, rideAddressStart, rideAddressStartIcon, rideFindIcon, rideModify,
          rideStop, rideWeight, tips, tipsLayout);
      AppMethodBeat.o(228728);
      return rideRecommendListBinding;
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Exit mark recorded before throwing, so entry and exit stay paired.
    AppMethodBeat.o(228728);
    throw e;
  }
}
