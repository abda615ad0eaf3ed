/*
 * Resolves the views of a subscription guide layout into public fields, including a nested
 * ItemSubscribeAddLineBinding for an included add-line section. inflate places the layout's views
 * directly into the given parent and then calls bind on that parent, so the parent becomes the
 * root. bind looks up each id in a fixed order inside a labeled block; the first missing view
 * breaks out and is reported by resource name in a NullPointerException. The constructor runs only
 * after every lookup has succeeded, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutSubscribeNewDriverGuideBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate this is the caller's parent container, not a
   * view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView broadcastIv;

  @NonNull
  public final ImageView containerBaseLine;

  @NonNull
  public final TextView containerEditButton;

  @NonNull
  public final LinearLayout containerSubscribeLines;

  @NonNull
  public final TextView containerSubscribeLinesTitle;

  @NonNull
  public final FrameLayout containerTitle;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final ImageView fireIv;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final LinearLayout llUserConfig;

  @NonNull
  public final TextView netTip;

  /**
   * Held as a NumberBadger, so the view under net_tip1 in the layout must be that type or the
   * assignment in bind fails.
   */
  @NonNull
  public final NumberBadger netTip1;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLogo;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as plain View, so any kind of view under tv_diver satisfies the lookup.
   */
  @NonNull
  public final View tvDiver;

  @NonNull
  public final TextView tvNotifyConfig;

  @NonNull
  public final ImageView tvOpenBroadcast;

  @NonNull
  public final TextView tvStartEnd;

  @NonNull
  public final TextView tvTruckLengthAndType;

  /**
   * A binding for an included layout rather than a view; its own children are reached through this
   * object.
   */
  @NonNull
  public final ItemSubscribeAddLineBinding viewSubscribeAdd;

  @NonNull
  public final LinearLayout viewSubscribeLine;

  /**
   * Private, reached only from bind; several arguments share a type, so swapping two TextViews in
   * a call would still compile but wire the wrong views.
   */
  private LayoutSubscribeNewDriverGuideBinding(@NonNull View rootView,
      @NonNull ImageView broadcastIv, @NonNull ImageView containerBaseLine,
      @NonNull TextView containerEditButton, @NonNull LinearLayout containerSubscribeLines,
      @NonNull TextView containerSubscribeLinesTitle, @NonNull FrameLayout containerTitle,
      @NonNull RelativeLayout containerView, @NonNull ImageView fireIv,
      @NonNull ImageView ivBroadcast, @NonNull LinearLayout llUserConfig,
      @NonNull TextView netTip, @NonNull NumberBadger netTip1, @NonNull TextView subtitleTv,
      @NonNull TextView textContent, @NonNull TextView textLogo, @NonNull TextView titleTv,
      @NonNull View tvDiver, @NonNull TextView tvNotifyConfig, @NonNull ImageView tvOpenBroadcast,
      @NonNull TextView tvStartEnd, @NonNull TextView tvTruckLengthAndType,
      @NonNull ItemSubscribeAddLineBinding viewSubscribeAdd,
      @NonNull LinearLayout viewSubscribeLine) {
    this.rootView = rootView;
    this.broadcastIv = broadcastIv;
    this.containerBaseLine = containerBaseLine;
    this.containerEditButton = containerEditButton;
    this.containerSubscribeLines = containerSubscribeLines;
    this.containerSubscribeLinesTitle = containerSubscribeLinesTitle;
    this.containerTitle = containerTitle;
    this.containerView = containerView;
    this.fireIv = fireIv;
    this.ivBroadcast = ivBroadcast;
    this.llUserConfig = llUserConfig;
    this.netTip = netTip;
    this.netTip1 = netTip1;
    this.subtitleTv = subtitleTv;
    this.textContent = textContent;
    this.textLogo = textLogo;
    this.titleTv = titleTv;
    this.tvDiver = tvDiver;
    this.tvNotifyConfig = tvNotifyConfig;
    this.tvOpenBroadcast = tvOpenBroadcast;
    this.tvStartEnd = tvStartEnd;
    this.tvTruckLengthAndType = tvTruckLengthAndType;
    this.viewSubscribeAdd = viewSubscribeAdd;
    this.viewSubscribeLine = viewSubscribeLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the parent passed in, which may also hold views that are not part
    // of this layout.
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeNewDriverGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(228606);
    // The @NonNull annotation is not enforced at runtime; this explicit check fails with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(228606);
      throw nullPointerException;
    }
    // With a non-null root and no attach flag, the inflater attaches the layout to parent and
    // returns parent, so the return value is not needed.
    inflater.inflate(R.layout.layout_subscribe_new_driver_guide, parent);
    // Bind searches the parent, because that is where the layout's views now live; if parent
    // already held a view with one of these ids, findViewById may return that one instead.
    LayoutSubscribeNewDriverGuideBinding bind = bind(parent);
    AppMethodBeat.o(228606);
    return bind;
  }

  @NonNull
  public static LayoutSubscribeNewDriverGuideBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228607);
    // Lookups run in the constructor's parameter order and stop at the first miss; for example, if
    // both container_title and fire_iv are absent, the error names container_title and fire_iv is
    // never looked up.
    int id = R.id.broadcast_iv;
    // Each missing view breaks out with its id set, so the error below can name it.
    missingId: {
      ImageView broadcastIv = rootView.findViewById(id);
      if (broadcastIv == null) {
        break missingId;
      }

      id = R.id.container_base_line;
      ImageView containerBaseLine = rootView.findViewById(id);
      if (containerBaseLine == null) {
        break missingId;
      }

      id = R.id.container_edit_button;
      TextView containerEditButton = rootView.findViewById(id);
      if (containerEditButton == null) {
        break missingId;
      }

      id = R.id.container_subscribe_lines;
      LinearLayout containerSubscribeLines = rootView.findViewById(id);
      if (containerSubscribeLines == null) {
        break missingId;
      }

      id = R.id.container_subscribe_lines_title;
      TextView containerSubscribeLinesTitle = rootView.findViewById(id);
      if (containerSubscribeLinesTitle == null) {
        break missingId;
      }

      id = R.id.container_title;
      FrameLayout containerTitle = rootView.findViewById(id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.container_view;
      RelativeLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fire_iv;
      ImageView fireIv = rootView.findViewById(id);
      if (fireIv == null) {
        break missingId;
      }

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = rootView.findViewById(id);
      if (ivBroadcast == null) {
        break missingId;
      }

      id = R.id.ll_user_config;
      LinearLayout llUserConfig = rootView.findViewById(id);
      if (llUserConfig == null) {
        break missingId;
      }

      id = R.id.net_tip;
      TextView netTip = rootView.findViewById(id);
      if (netTip == null) {
        break missingId;
      }

      id = R.id.net_tip1;
      NumberBadger netTip1 = rootView.findViewById(id);
      if (netTip1 == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_logo;
      TextView textLogo = rootView.findViewById(id);
      if (textLogo == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_diver;
      View tvDiver = rootView.findViewById(id);
      if (tvDiver == null) {
        break missingId;
      }

      id = R.id.tv_notify_config;
      TextView tvNotifyConfig = rootView.findViewById(id);
      if (tvNotifyConfig == null) {
        break missingId;
      }

      id = R.id.tv_open_broadcast;
      ImageView tvOpenBroadcast = rootView.findViewById(id);
      if (tvOpenBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = rootView.findViewById(id);
      if (tvStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_truck_length_and_type;
      TextView tvTruckLengthAndType = rootView.findViewById(id);
      if (tvTruckLengthAndType == null) {
        break missingId;
      }

      id = R.id.view_subscribe_add;
      // The include is first found as a plain View and only then handed to its own binding class.
      View viewSubscribeAdd = rootView.findViewById(id);
      if (viewSubscribeAdd == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's children; that work happens before
      // view_subscribe_line is checked.
      ItemSubscribeAddLineBinding binding_viewSubscribeAdd = ItemSubscribeAddLineBinding.bind(viewSubscribeAdd);

      id = R.id.view_subscribe_line;
      LinearLayout viewSubscribeLine = rootView.findViewById(id);
      if (viewSubscribeLine == null) {
        break missingId;
      }

      // Reached only when all lookups above have found a view.
      LayoutSubscribeNewDriverGuideBinding layoutSubscribeNewDriverGuideBinding = new LayoutSubscribeNewDriverGuideBinding(rootView, broadcastIv, containerBaseLine, containerEditButton, containerSubscribeLines, containerSubscribeLinesTitle, containerTitle, containerView, fireIv, ivBroadcast, llUserConfig, netTip, netTip1, subtitleTv, textContent, textLogo, titleTv, tvDiver, tvNotifyConfig, tvOpenBroadcast, tvStartEnd, tvTruckLengthAndType, binding_viewSubscribeAdd, viewSubscribeLine);
      AppMethodBeat.o(228607);
      return layoutSubscribeNewDriverGuideBinding;
    }
    // Reached only through a break, so id still holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    // The trace exit is recorded before the throw so the entry at the top is always paired.
    AppMethodBeat.o(228607);
    throw nullPointerException;
  }
}
