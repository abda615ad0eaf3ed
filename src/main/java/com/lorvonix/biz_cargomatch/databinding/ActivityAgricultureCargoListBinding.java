/*
 * A view binding for the activity_agriculture_cargo_list layout that holds the LinearLayout root,
 * a title bar, a filter view and a fragment container. inflate inflates the layout without
 * attaching it and adds it to the parent only when asked, then hands off to bind. bind looks up
 * each required view by ID in a fixed order, and the first one missing ends the lookup with a
 * NullPointerException naming that resource.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityAgricultureCargoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CargoCommonTitleBar cctTitlebar;

  @NonNull
  public final CommonFilterView cfvFilter;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityAgricultureCargoListBinding(@NonNull LinearLayout rootView,
      @NonNull CargoCommonTitleBar cctTitlebar, @NonNull CommonFilterView cfvFilter,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.cctTitlebar = cctTitlebar;
    this.cfvFilter = cfvFilter;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(218748);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(218748);
    return root;
  }

  @NonNull
  public static ActivityAgricultureCargoListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218745);
    // With a null parent, the root's XML layout params are not resolved against any parent.
    ActivityAgricultureCargoListBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(218745);
    return binding;
  }

  @NonNull
  public static ActivityAgricultureCargoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218746);
    // Inflates unattached and adds the view by hand afterward. attachToParent=true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_agriculture_cargo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityAgricultureCargoListBinding binding = bind(root);
    AppMethodBeat.o(218746);
    return binding;
  }

  @NonNull
  public static ActivityAgricultureCargoListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218747);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can report the view that was not
      // found.
      id = R.id.cct_titlebar;
      CargoCommonTitleBar cctTitlebar = rootView.findViewById(id);
      if (cctTitlebar == null) {
        break missingId;
      }

      id = R.id.cfv_filter;
      CommonFilterView cfvFilter = rootView.findViewById(id);
      if (cfvFilter == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other view type throws
      // ClassCastException here.
      ActivityAgricultureCargoListBinding binding = new ActivityAgricultureCargoListBinding((LinearLayout) rootView, cctTitlebar, cfvFilter, fragmentContainer);
      AppMethodBeat.o(218747);
      return binding;
    }

    // getResourceName gives the package:type/name form, so the message shows the readable ID
    // rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218747);
    throw exception;
  }
}
