/*
 * Binds the views of the cargo_activity_find_goods_nearby layout, whose root is a
 * CoordinatorLayout, into one object holding a banner, a fragment container and a message guide
 * view. Both inflate overloads end in bind, and callers that already have an inflated root can
 * call bind directly. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent, so any instance it returns holds only non-null references.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;

public final class CargoActivityFindGoodsNearbyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyAdBanner emptyBanner;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MsgNotificationView viewMsgGuide;

  private CargoActivityFindGoodsNearbyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyAdBanner emptyBanner, @NonNull FrameLayout fragmentContainer,
      @NonNull MsgNotificationView viewMsgGuide) {
    this.rootView = rootView;
    this.emptyBanner = emptyBanner;
    this.fragmentContainer = fragmentContainer;
    this.viewMsgGuide = viewMsgGuide;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // AppMethodBeat.i and AppMethodBeat.o from Tencent Matrix bracket the method body for trace
    // timing, and every path out of each method here calls o with the same number it passed to i.
    AppMethodBeat.i(226765);
    
    CoordinatorLayout coordinatorLayout = rootView;
    AppMethodBeat.o(226765);
    return coordinatorLayout;
    
  }

  @NonNull
  public static CargoActivityFindGoodsNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226762);
    
    // Passes no parent and attachToParent false, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    CargoActivityFindGoodsNearbyBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(226762);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityFindGoodsNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226763);
    
    // Inflating with attachToParent false lets the parent supply only layout parameters; attaching
    // happens explicitly below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.cargo_activity_find_goods_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityFindGoodsNearbyBinding inflate = bind(root);
    AppMethodBeat.o(226763);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityFindGoodsNearbyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226764);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if empty_banner is found but fragment_container is not, id still holds
    // R.id.fragment_container at the break, and the exception below names that resource.
    missingId: {
      id = R.id.empty_banner;
      EmptyAdBanner emptyBanner = rootView.findViewById(id);
      if (emptyBanner == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_msg_guide;
      MsgNotificationView viewMsgGuide = rootView.findViewById(id);
      if (viewMsgGuide == null) {
        break missingId;
      }

      AppMethodBeat.o(226764);
      // The cast requires the root passed in to be a CoordinatorLayout; any other root type fails
      // with a ClassCastException rather than the missing-view error.
      return new CargoActivityFindGoodsNearbyBinding((CoordinatorLayout) rootView, emptyBanner,
          fragmentContainer, viewMsgGuide);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226764);
    throw npe;
    
  }
}
