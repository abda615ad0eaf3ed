/*
 * Binds the find-goods screen layout, whose root is a CoordinatorLayout, to typed references for
 * its fragment container and message guide view. The inflate methods read the layout and pass it
 * to bind. bind looks up both children and throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class CargoActivityFindGoodsBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to CoordinatorLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MsgNotificationView viewMsgGuide;

  private CargoActivityFindGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MsgNotificationView viewMsgGuide) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.viewMsgGuide = viewMsgGuide;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static CargoActivityFindGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226758);
    CargoActivityFindGoodsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226758);
    return binding;
  }

  /**
   * Inflation never attaches, so the parent only supplies layout params. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static CargoActivityFindGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226759);
    View root = inflater.inflate(R.layout.cargo_activity_find_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityFindGoodsBinding binding = bind(root);
    AppMethodBeat.o(226759);
    return binding;
  }

  /**
   * Checks fragment_container before view_msg_guide. If both are missing, only fragment_container
   * is named, because the first break ends the lookups.
   */
  @NonNull
  public static CargoActivityFindGoodsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226760);
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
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

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      CargoActivityFindGoodsBinding binding = new CargoActivityFindGoodsBinding((CoordinatorLayout) rootView, fragmentContainer, viewMsgGuide);
      AppMethodBeat.o(226760);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226760);
    throw exception;
  }
}
