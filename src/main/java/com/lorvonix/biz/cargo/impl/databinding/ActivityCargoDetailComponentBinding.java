/*
 * Binds the cargo detail layout, whose root is a TouchLinearLayout, to typed fields. inflate
 * builds the tree, and bind looks up six children by ID in a fixed order and reports the first
 * absent one. The private constructor then stores the references. The root is exposed twice, as
 * the private rootView and as the public llRootView field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.BottomInteractionView;
import com.lorvonix.biz.cargo.impl.security.widget.TouchLinearLayout;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.CargoStatusView;

public final class ActivityCargoDetailComponentBinding implements ViewBinding {
  @NonNull
  private final TouchLinearLayout rootView;

  @NonNull
  public final BottomInteractionView bottomBar;

  @NonNull
  public final CargoStatusView cargoStatusLayout;

  @NonNull
  public final ImageView imgScrollTop;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TouchLinearLayout llRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CargoCommonTitleBar titleBar;

  /**
   * Receives llRootView in both the rootView and llRootView slots, so getRoot_2 and llRootView
   * return one object.
   */
  private ActivityCargoDetailComponentBinding(@NonNull TouchLinearLayout rootView,
      @NonNull BottomInteractionView bottomBar, @NonNull CargoStatusView cargoStatusLayout,
      @NonNull ImageView imgScrollTop, @NonNull RelativeLayout llContent,
      @NonNull TouchLinearLayout llRootView, @NonNull RecyclerView recyclerView,
      @NonNull CargoCommonTitleBar titleBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cargoStatusLayout = cargoStatusLayout;
    this.imgScrollTop = imgScrollTop;
    this.llContent = llContent;
    this.llRootView = llRootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(226547);
    TouchLinearLayout root = getRoot_2();
    AppMethodBeat.o(226547);
    return root;
  }

  /**
   * Typed root for callers that need TouchLinearLayout members; getRoot returns the same object as
   * a View.
   */
  @NonNull
  public TouchLinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoDetailComponentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226544);
    ActivityCargoDetailComponentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226544);
    return binding;
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with parent.addView.
   * Passing false to the inflater keeps bind working on the layout root rather than on the parent.
   */
  @NonNull
  public static ActivityCargoDetailComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226545);
    View root = inflater.inflate(R.layout.activity_cargo_detail_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityCargoDetailComponentBinding binding = bind(root);
    AppMethodBeat.o(226545);
    return binding;
  }

  /**
   * rootView must be a TouchLinearLayout; a child of the wrong class fails at its lookup with
   * ClassCastException.
   */
  @NonNull
  public static ActivityCargoDetailComponentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226546);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bottomBar;
      BottomInteractionView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cargo_status_layout;
      CargoStatusView cargoStatusLayout = rootView.findViewById(id);
      if (cargoStatusLayout == null) {
        break missingId;
      }

      id = R.id.img_scroll_top;
      ImageView imgScrollTop = rootView.findViewById(id);
      if (imgScrollTop == null) {
        break missingId;
      }

      id = R.id.llContent;
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // This cast runs only after the first four lookups succeed. With a root of the wrong type, a
      // missing earlier child is reported as NullPointerException first; otherwise
      // ClassCastException is thrown here.
      TouchLinearLayout llRootView = (TouchLinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CargoCommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      ActivityCargoDetailComponentBinding binding = new ActivityCargoDetailComponentBinding(
          llRootView, bottomBar, cargoStatusLayout, imgScrollTop, llContent, llRootView,
          recyclerView, titleBar);
      AppMethodBeat.o(226546);
      return binding;
    }
    // Example: if recyclerView is absent, id holds R.id.recyclerView and the message names that
    // resource, even when titleBar is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226546);
    throw e;
  }
}
