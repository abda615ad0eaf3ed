/*
 * Wraps the activity_hcb_help_poverty_goods layout, whose root is a CoordinatorLayout, together
 * with its fragment container and title bar. Either inflate overload ends in bind, which resolves
 * the two children in a fixed order and fails on the first one absent. getRoot only hands back the
 * root captured at construction, and the holder's fields never change after bind builds it.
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
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityHcbHelpPovertyGoodsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CargoCommonTitleBar titleBar;

  private ActivityHcbHelpPovertyGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CargoCommonTitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(226591);
    CoordinatorLayout result = rootView;
    AppMethodBeat.o(226591);
    return result;
  }

  @NonNull
  public static ActivityHcbHelpPovertyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226588);
    ActivityHcbHelpPovertyGoodsBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226588);
    return result;
  }

  /**
   * The one-argument inflate lands here with a null parent and no attach; passing true for
   * attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityHcbHelpPovertyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226589);
    View root = inflater.inflate(R.layout.activity_hcb_help_poverty_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityHcbHelpPovertyGoodsBinding result = bind(root);
    AppMethodBeat.o(226589);
    return result;
  }

  @NonNull
  public static ActivityHcbHelpPovertyGoodsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226590);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only after fragment_container was found; overwriting id here means a missing title
      // bar, not the container, is the one named in the error.
      id = R.id.title_bar;
      CargoCommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      AppMethodBeat.o(226590);
      return new ActivityHcbHelpPovertyGoodsBinding((CoordinatorLayout) rootView,
          fragmentContainer, titleBar);
    }
    // id still holds the last lookup tried, so for example a layout lacking title_bar yields a
    // message ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226590);
    throw e;
  }
}
