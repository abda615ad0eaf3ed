/*
 * Binds the activity_new_broadcast_history layout under a RelativeLayout root, exposing a fragment
 * container, two image views, an included header bound through NewLayoutBroadcastRecodTopBinding,
 * a panel with two text views and a BottomShortDistanceLocationBar. bind resolves these eight
 * children strictly in declaration order and stops at the first one missing, so a layout lacking
 * several reports only the earliest. inflate always produces the tree from the same layout
 * resource before delegating to bind, while bind alone can wrap a tree inflated elsewhere.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.BottomShortDistanceLocationBar;

public final class ActivityNewBroadcastHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final ImageView ivDepositAd;

  /**
   * Nested binding for the included header, built from the view found under layout_head rather
   * than that view itself.
   */
  @NonNull
  public final NewLayoutBroadcastRecodTopBinding layoutHead;

  @NonNull
  public final RelativeLayout rlChickenSoup;

  /**
   * Custom widget type; findViewById casts to it on assignment, so a view of another class under
   * rl_location_info throws ClassCastException.
   */
  @NonNull
  public final BottomShortDistanceLocationBar rlLocationInfo;

  @NonNull
  public final TextView tvChickenSoup;

  @NonNull
  public final TextView tvChickenSoupAuthor;

  private ActivityNewBroadcastHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBackToTop,
      @NonNull ImageView ivDepositAd, @NonNull NewLayoutBroadcastRecodTopBinding layoutHead,
      @NonNull RelativeLayout rlChickenSoup, @NonNull BottomShortDistanceLocationBar rlLocationInfo,
      @NonNull TextView tvChickenSoup, @NonNull TextView tvChickenSoupAuthor) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBackToTop = ivBackToTop;
    this.ivDepositAd = ivDepositAd;
    this.layoutHead = layoutHead;
    this.rlChickenSoup = rlChickenSoup;
    this.rlLocationInfo = rlLocationInfo;
    this.tvChickenSoup = tvChickenSoup;
    this.tvChickenSoupAuthor = tvChickenSoupAuthor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226603);
    RelativeLayout result = rootView;
    AppMethodBeat.o(226603);
    return result;
  }

  @NonNull
  public static ActivityNewBroadcastHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226600);
    ActivityNewBroadcastHistoryBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226600);
    return result;
  }

  @NonNull
  public static ActivityNewBroadcastHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226601);
    View root = inflater.inflate(R.layout.activity_new_broadcast_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNewBroadcastHistoryBinding result = bind(root);
    AppMethodBeat.o(226601);
    return result;
  }

  @NonNull
  public static ActivityNewBroadcastHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226602);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight lookups follow; for example, if iv_deposit_ad is absent, the two earlier ones succeed,
    // id is left at iv_deposit_ad and none of the later views are searched.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView ivBackToTop = rootView.findViewById(id);
      if (ivBackToTop == null) {
        break missingId;
      }

      id = R.id.iv_deposit_ad;
      ImageView ivDepositAd = rootView.findViewById(id);
      if (ivDepositAd == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the header is bound even when a
      // later view turns out to be missing and the method throws.
      NewLayoutBroadcastRecodTopBinding binding_layoutHead = NewLayoutBroadcastRecodTopBinding.bind(layoutHead);


      id = R.id.rl_chicken_soup;
      RelativeLayout rlChickenSoup = rootView.findViewById(id);
      if (rlChickenSoup == null) {
        break missingId;
      }

      id = R.id.rl_location_info;
      BottomShortDistanceLocationBar rlLocationInfo = rootView.findViewById(id);
      if (rlLocationInfo == null) {
        break missingId;
      }

      id = R.id.tv_chicken_soup;
      TextView tvChickenSoup = rootView.findViewById(id);
      if (tvChickenSoup == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eight ids resolved.
      id = R.id.tv_chicken_soup_author;
      TextView tvChickenSoupAuthor = rootView.findViewById(id);
      if (tvChickenSoupAuthor == null) {
        break missingId;
      }

      AppMethodBeat.o(226602);
      // Argument order must match the private constructor's parameter order; several share a type,
      // so a swap of the two ImageViews or the two TextViews would compile yet bind the wrong
      // views.
      return new ActivityNewBroadcastHistoryBinding((RelativeLayout) rootView, fragmentContainer,
          ivBackToTop, ivDepositAd, binding_layoutHead, rlChickenSoup, rlLocationInfo, tvChickenSoup,
          tvChickenSoupAuthor);
    }
    // getResourceName gives the package-qualified entry name for id, which makes the message
    // identify the view in the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226602);
    throw e;
  }
}
