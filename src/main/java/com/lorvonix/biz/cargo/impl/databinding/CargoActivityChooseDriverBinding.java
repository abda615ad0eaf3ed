/*
 * Binds the choose-driver screen layout to typed references for twelve parts. One of them,
 * adBanner, is a nested binding over an included layout rather than a plain view. The two inflate
 * methods read the layout and hand the root to bind, which resolves every part by ID in a fixed
 * order. bind builds the instance only when all twelve are found; otherwise it throws a
 * NullPointerException naming the first missing ID. Every static method brackets its work with a
 * matching pair of AppMethodBeat calls.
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
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.ContactedDriversLayout;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;

public final class CargoActivityChooseDriverBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to LinearLayout, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the ad_banner view, not the view itself. Callers reach the
   * banner's children through this nested object.
   */
  @NonNull
  public final AdvLayoutBannerForAssignDriverBinding adBanner;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final ContactedDriversLayout contactedDrivers;

  @NonNull
  public final FrameLayout flDrivers;

  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final ImageView ivBottomBarIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final TextView tvBottomBarTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final MBUrlTextView tvFriendlyTips;

  @NonNull
  public final TextView tvWxAssign;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private CargoActivityChooseDriverBinding(@NonNull LinearLayout rootView,
      @NonNull AdvLayoutBannerForAssignDriverBinding adBanner,
      @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull ContactedDriversLayout contactedDrivers, @NonNull FrameLayout flDrivers,
      @NonNull FrameLayout flHolder, @NonNull ImageView ivBottomBarIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull TextView tvBottomBarTips,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull MBUrlTextView tvFriendlyTips, @NonNull TextView tvWxAssign) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.commonTitleBar = commonTitleBar;
    this.contactedDrivers = contactedDrivers;
    this.flDrivers = flDrivers;
    this.flHolder = flHolder;
    this.ivBottomBarIcon = ivBottomBarIcon;
    this.rlBottomBar = rlBottomBar;
    this.tvBottomBarTips = tvBottomBarTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFriendlyTips = tvFriendlyTips;
    this.tvWxAssign = tvWxAssign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached and no parent layout params apply. The
   * caller must place getRoot() in a view tree.
   */
  @NonNull
  public static CargoActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226750);
    CargoActivityChooseDriverBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226750);
    return binding;
  }

  /**
   * Inflation never attaches, so the parent only shapes layout params. When attachToParent is
   * true, parent must be non-null, because addView is then called on it directly.
   */
  @NonNull
  public static CargoActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226751);
    View root = inflater.inflate(R.layout.cargo_activity_choose_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityChooseDriverBinding binding = bind(root);
    AppMethodBeat.o(226751);
    return binding;
  }

  /**
   * Resolves the twelve parts in the same order as the fields and returns a binding only if none
   * is missing.
   */
  @NonNull
  public static CargoActivityChooseDriverBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226752);
    // Any missing view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed. All
    // checks share the one failure path after the block.
    missingId: {
      id = R.id.ad_banner;
      // Looked up as a plain View, since only its presence matters here. Its own children are
      // resolved by the nested bind on the next line.
      View adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }
      // Wraps the banner at once, before the remaining lookups. Anything the nested bind throws
      // leaves this method before later views are checked.
      AdvLayoutBannerForAssignDriverBinding binding_adBanner = AdvLayoutBannerForAssignDriverBinding.bind(adBanner);

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.contacted_drivers;
      ContactedDriversLayout contactedDrivers = rootView.findViewById(id);
      if (contactedDrivers == null) {
        break missingId;
      }

      id = R.id.fl_drivers;
      FrameLayout flDrivers = rootView.findViewById(id);
      if (flDrivers == null) {
        break missingId;
      }

      id = R.id.fl_holder;
      FrameLayout flHolder = rootView.findViewById(id);
      if (flHolder == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bar_icon;
      ImageView ivBottomBarIcon = rootView.findViewById(id);
      if (ivBottomBarIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = rootView.findViewById(id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_bar_tips;
      TextView tvBottomBarTips = rootView.findViewById(id);
      if (tvBottomBarTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_friendly_tips;
      MBUrlTextView tvFriendlyTips = rootView.findViewById(id);
      if (tvFriendlyTips == null) {
        break missingId;
      }

      id = R.id.tv_wx_assign;
      TextView tvWxAssign = rootView.findViewById(id);
      if (tvWxAssign == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported ahead of a
      // wrong root type.
      CargoActivityChooseDriverBinding binding = new CargoActivityChooseDriverBinding((LinearLayout) rootView, binding_adBanner, commonTitleBar, contactedDrivers, flDrivers, flHolder, ivBottomBarIcon, rlBottomBar, tvBottomBarTips, tvCancel, tvConfirm, tvFriendlyTips, tvWxAssign);
      AppMethodBeat.o(226752);
      return binding;
    }
    // Converts the failed ID into its resource name for the message. For example, if tv_cancel is
    // absent, the first eight lookups pass, id holds R.id.tv_cancel, and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226752);
    throw exception;
  }
}
