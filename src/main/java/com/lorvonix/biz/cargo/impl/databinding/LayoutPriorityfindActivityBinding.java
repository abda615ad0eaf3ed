/*
 * Binds the priority find screen layout, which has a FrameLayout root, to fifteen typed child
 * references, including a RecyclerView, a CommonSwipeRefreshLayout, an AdvertisementImageView and
 * a CardLayout. inflate reads layout_priorityfind_activity and attaches it if asked, and then bind
 * looks up each child by id in a fixed order. The private constructor is reached only after every
 * lookup succeeds. Otherwise bind stops at the first missing id and throws a NullPointerException
 * naming it, so a returned binding never has a null field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class LayoutPriorityfindActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final AdvertisementImageView advertisementBanner;

  @NonNull
  public final CardLayout bottomBanner;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout layoutNotificationTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textTopTips;

  @NonNull
  public final TextView tvAllCargo;

  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvPriorityCargo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewIconAll;

  @NonNull
  public final View viewIconPriority;

  /**
   * Only bind calls this constructor, and it does so after all fifteen lookups return non-null.
   * That is what makes the NonNull annotations on the public fields hold.
   */
  private LayoutPriorityfindActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBanner, @NonNull AdvertisementImageView advertisementBanner,
      @NonNull CardLayout bottomBanner, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutList, @NonNull LinearLayout layoutNotificationTips,
      @NonNull RecyclerView recyclerView, @NonNull CommonSwipeRefreshLayout refreshLayout,
      @NonNull TextView textTopTips, @NonNull TextView tvAllCargo,
      @NonNull TextView tvOpenNotification, @NonNull TextView tvPriorityCargo,
      @NonNull TextView tvTitle, @NonNull View viewIconAll, @NonNull View viewIconPriority) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.advertisementBanner = advertisementBanner;
    this.bottomBanner = bottomBanner;
    this.imgBack = imgBack;
    this.layoutList = layoutList;
    this.layoutNotificationTips = layoutNotificationTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textTopTips = textTopTips;
    this.tvAllCargo = tvAllCargo;
    this.tvOpenNotification = tvOpenNotification;
    this.tvPriorityCargo = tvPriorityCargo;
    this.tvTitle = tvTitle;
    this.viewIconAll = viewIconAll;
    this.viewIconPriority = viewIconPriority;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot widens the FrameLayout from getRootView to View, with entry and exit trace markers
    // around the call.
    AppMethodBeat.i(228521);
    FrameLayout root = getRootView();
    AppMethodBeat.o(228521);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPriorityfindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form delegates with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    AppMethodBeat.i(228518);
    LayoutPriorityfindActivityBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228518);
    return inflate;
  }

  @NonNull
  public static LayoutPriorityfindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228519);
    // Passing attach false while still giving the parent lets the inflater size the root for that
    // parent. Attaching is then done only by the explicit addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_priorityfind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPriorityfindActivityBinding inflate = bind(root);
    AppMethodBeat.o(228519);
    return inflate;
  }

  @NonNull
  public static LayoutPriorityfindActivityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228520);
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // All fifteen checks break out of this labeled block to a single error path, while success
    // returns from inside it, so the statements after the block run only on a failed lookup.
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // local type. A view under ad_banner that is not a FrameLayout throws a ClassCastException
      // instead of the missing-view exception.
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.advertisement_banner;
      AdvertisementImageView advertisementBanner = rootView.findViewById(id);
      if (advertisementBanner == null) {
        break missingId;
      }

      // The ids bottomBanner and recyclerView use camelCase while the others use underscores. Each
      // R.id name must match the layout exactly, or that lookup returns null.
      id = R.id.bottomBanner;
      CardLayout bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_notification_tips;
      LinearLayout layoutNotificationTips = rootView.findViewById(id);
      if (layoutNotificationTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CommonSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_top_tips;
      TextView textTopTips = rootView.findViewById(id);
      if (textTopTips == null) {
        break missingId;
      }

      id = R.id.tv_all_cargo;
      TextView tvAllCargo = rootView.findViewById(id);
      if (tvAllCargo == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      TextView tvOpenNotification = rootView.findViewById(id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_priority_cargo;
      TextView tvPriorityCargo = rootView.findViewById(id);
      if (tvPriorityCargo == null) {
        break missingId;
      }

      // Only the first absent view in this order is reported. With both tv_title and view_icon_all
      // missing, the message names tv_title and view_icon_all is never checked.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_icon_all;
      View viewIconAll = rootView.findViewById(id);
      if (viewIconAll == null) {
        break missingId;
      }

      id = R.id.view_icon_priority;
      View viewIconPriority = rootView.findViewById(id);
      if (viewIconPriority == null) {
        break missingId;
      }

// The root must be a FrameLayout. Any other root type makes this cast throw a ClassCastException
// after all children have been found.
LayoutPriorityfindActivityBinding layoutPriorityfindActivityBinding = new LayoutPriorityfindActivityBinding((FrameLayout) rootView,
          adBanner, advertisementBanner, bottomBanner, imgBack, layoutList, layoutNotificationTips,
          recyclerView, refreshLayout, textTopTips, tvAllCargo, tvOpenNotification, tvPriorityCargo,
          tvTitle, viewIconAll, viewIconPriority);
      AppMethodBeat.o(228520);
      return layoutPriorityfindActivityBinding;
    }
    // getResourceName maps the id of the failed lookup to its full resource name, so the exception
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228520);
    throw nullPointerException;
  }
}
