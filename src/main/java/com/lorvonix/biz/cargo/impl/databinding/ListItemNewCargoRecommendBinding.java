/*
 * Gives typed access to the seven child views of the list_item_new_cargo_recommend layout and to
 * its LinearLayout root. The inflate overloads inflate the layout without attaching it, add it to
 * parent on request and hand the root to bind. bind looks up broadcast_iv through title_tv in a
 * fixed order and stops at the first one not found, throwing a NullPointerException that names it.
 * Otherwise it wraps the views in a new instance.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class ListItemNewCargoRecommendBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root; there is no public field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView broadcastIv;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView fireIv;

  @NonNull
  public final NumberBadger netTip;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and without checks: bind is the only caller and has already rejected any null view.
   */
  private ListItemNewCargoRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView broadcastIv, @NonNull RelativeLayout containerView,
      @NonNull View dividerView, @NonNull ImageView fireIv, @NonNull NumberBadger netTip,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.broadcastIv = broadcastIv;
    this.containerView = containerView;
    this.dividerView = dividerView;
    this.fireIv = fireIv;
    this.netTip = netTip;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228651);
    LinearLayout root = rootView;
    AppMethodBeat.o(228651);
    return root;
  }

  @NonNull
  public static ListItemNewCargoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228648);
    ListItemNewCargoRecommendBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228648);
    return binding;
  }

  @NonNull
  public static ListItemNewCargoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228649);
    View root = inflater.inflate(R.layout.list_item_new_cargo_recommend, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ListItemNewCargoRecommendBinding binding = bind(root);
    AppMethodBeat.o(228649);
    return binding;
  }

  @NonNull
  public static ListItemNewCargoRecommendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228650);
    // Every child view is required; the first missing ID is reported.
    int id;
    // id follows the lookups, so a break carries the failing ID out to the message code below.
    missingId: {
      id = R.id.broadcast_iv;
      ImageView broadcastIv = rootView.findViewById(id);
      if (broadcastIv == null) {
        break missingId;
      }

      id = R.id.container_view;
      RelativeLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fire_iv;
      ImageView fireIv = rootView.findViewById(id);
      if (fireIv == null) {
        break missingId;
      }

      id = R.id.net_tip;
      NumberBadger netTip = rootView.findViewById(id);
      if (netTip == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view exception.
      ListItemNewCargoRecommendBinding binding = new ListItemNewCargoRecommendBinding(
          (LinearLayout) rootView, broadcastIv, containerView, dividerView, fireIv, netTip,
          subtitleTv, titleTv);
      AppMethodBeat.o(228650);
      return binding;
    }
    // If fire_iv is missing, the three lookups before it pass and the message names fire_iv in
    // package:id/fire_iv form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228650);
    throw e;
  }
}
