/*
 * Binds the activity_recommend_goods layout: a CoordinatorLayout root holding a FrameLayout
 * fragment container and a CargoCommonTitleBar. Both inflate overloads end in bind, which looks up
 * each child by id. It then either builds a holder with final fields or throws, naming the first
 * view not found. Every method opens with AppMethodBeat.i and calls AppMethodBeat.o with the same
 * tag on each exit, including the throwing one.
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

public final class ActivityRecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CargoCommonTitleBar titleBar;

  private ActivityRecommendGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CargoCommonTitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(226619);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(226619);
    return root;
  }

  @NonNull
  public static ActivityRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226616);
    ActivityRecommendGoodsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226616);
    return binding;
  }

  @NonNull
  public static ActivityRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226617);
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommend_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityRecommendGoodsBinding binding = bind(root);
    AppMethodBeat.o(226617);
    return binding;
  }

  @NonNull
  public static ActivityRecommendGoodsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226618);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A null lookup leaves this labeled block by break, and id still holds that lookup's id. For
    // example, if fragment_container is found but title_bar is not, the exception message ends
    // with the resource name of title_bar.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CargoCommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      ActivityRecommendGoodsBinding binding = new ActivityRecommendGoodsBinding(
          (CoordinatorLayout) rootView, fragmentContainer, titleBar);
      AppMethodBeat.o(226618);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226618);
    throw exception;
  }
}
