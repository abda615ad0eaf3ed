/*
 * Binds the fragment_driver_single_subscribe layout, a FrameLayout root, to six final fields: two
 * floating bars, a LinearLayout container, a FrameLayout content area and two guide views. Both
 * inflate overloads hand the inflated root to bind. bind looks up the six ids in a fixed order and
 * breaks to one error path at the first miss. That path throws NullPointerException with the id's
 * resource name, so no binding is created with a null field. Every method marks entry and exit
 * with AppMethodBeat calls sharing one number, including the throwing path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.AuctionBlockFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;

public final class FragmentDriverSingleSubscribeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuctionBlockFloatingBar auctionFloatingBar;

  @NonNull
  public final ShortDistanceFloatingBar shortDistanceFloatingBar;

  @NonNull
  public final LinearLayout subscribeContainerView;

  /**
   * A second FrameLayout found inside the root by id subscribe_content, distinct from rootView.
   */
  @NonNull
  public final FrameLayout subscribeContent;

  @NonNull
  public final MsgNotificationView viewMsgGuide;

  @NonNull
  public final SubscribeGuideView viewNewDriverGuide;

  /**
   * Private, so instances exist only through bind after all six views have been found.
   */
  private FragmentDriverSingleSubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull AuctionBlockFloatingBar auctionFloatingBar,
      @NonNull ShortDistanceFloatingBar shortDistanceFloatingBar,
      @NonNull LinearLayout subscribeContainerView, @NonNull FrameLayout subscribeContent,
      @NonNull MsgNotificationView viewMsgGuide, @NonNull SubscribeGuideView viewNewDriverGuide) {
    this.rootView = rootView;
    this.auctionFloatingBar = auctionFloatingBar;
    this.shortDistanceFloatingBar = shortDistanceFloatingBar;
    this.subscribeContainerView = subscribeContainerView;
    this.subscribeContent = subscribeContent;
    this.viewMsgGuide = viewMsgGuide;
    this.viewNewDriverGuide = viewNewDriverGuide;
  }

  /**
   * Returns the stored root directly; the local lets AppMethodBeat.o run before the return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227328);
    FrameLayout frameLayout = this.rootView;
    AppMethodBeat.o(227328);
    return frameLayout;
  }

  /**
   * Equivalent to the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentDriverSingleSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227325);
    FragmentDriverSingleSubscribeBinding fragmentDriverSingleSubscribeBinding = inflate(inflater, null, false);
    AppMethodBeat.o(227325);
    return fragmentDriverSingleSubscribeBinding;
  }

  /**
   * parent may be null only if attachToParent is false, because attaching calls parent.addView.
   * Inflation never attaches by itself, so bind receives the layout's own root.
   */
  @NonNull
  public static FragmentDriverSingleSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227326);
    View root = inflater.inflate(R.layout.fragment_driver_single_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the optional add. On a missing view the root remains attached to parent when
    // the exception propagates.
    FragmentDriverSingleSubscribeBinding fragmentDriverSingleSubscribeBinding = bind(root);
    AppMethodBeat.o(227326);
    return fragmentDriverSingleSubscribeBinding;
  }

  @NonNull
  public static FragmentDriverSingleSubscribeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227327);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if
    // view_msg_guide were absent, the four earlier lookups succeed and the message names
    // view_msg_guide.
    missingId: {
      id = R.id.auction_floating_bar;
      AuctionBlockFloatingBar auctionFloatingBar = rootView.findViewById(id);
      if (auctionFloatingBar == null) {
        break missingId;
      }

      id = R.id.short_distance_floating_bar;
      // The declared local type decides the cast. A view under this id of another class throws
      // ClassCastException rather than taking the break.
      ShortDistanceFloatingBar shortDistanceFloatingBar = rootView.findViewById(id);
      if (shortDistanceFloatingBar == null) {
        break missingId;
      }

      id = R.id.subscribe_container_view;
      LinearLayout subscribeContainerView = rootView.findViewById(id);
      if (subscribeContainerView == null) {
        break missingId;
      }

      id = R.id.subscribe_content;
      FrameLayout subscribeContent = rootView.findViewById(id);
      if (subscribeContent == null) {
        break missingId;
      }

      id = R.id.view_msg_guide;
      MsgNotificationView viewMsgGuide = rootView.findViewById(id);
      if (viewMsgGuide == null) {
        break missingId;
      }

      id = R.id.view_new_driver_guide;
      SubscribeGuideView viewNewDriverGuide = rootView.findViewById(id);
      if (viewNewDriverGuide == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to FrameLayout here, so a root
      // of another type fails only after every child was found.
      FragmentDriverSingleSubscribeBinding fragmentDriverSingleSubscribeBinding = new FragmentDriverSingleSubscribeBinding((FrameLayout) rootView, auctionFloatingBar, shortDistanceFloatingBar, subscribeContainerView, subscribeContent, viewMsgGuide, viewNewDriverGuide);
      AppMethodBeat.o(227327);
      return fragmentDriverSingleSubscribeBinding;
    }
    // Only reached through a break. getResourceName expands the numeric id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Exit is marked before throwing so the AppMethodBeat pair stays matched on failure.
    AppMethodBeat.o(227327);
    throw nullPointerException;
  }
}
