/*
 * A view binding for the activity_back_track_list layout that holds a RelativeLayout root and six
 * child views: a backtrack filter, a title bar, a filter view, a cover view, a fragment container
 * and an image. inflate inflates the layout unattached, adds it to the parent only when asked, and
 * then calls bind. bind looks up the six IDs in a fixed order and constructs the binding only if
 * all are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.backtrack.widget.BackTrackFillterView;

public final class ActivityBackTrackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackTrackFillterView backtrackFillter;

  @NonNull
  public final CargoCommonTitleBar cctTitlebar;

  @NonNull
  public final CommonFilterView cfvFilter;

  /**
   * Typed as a plain View, so any view class may sit under cover_lay.
   */
  @NonNull
  public final View coverLay;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView img;

  private ActivityBackTrackListBinding(@NonNull RelativeLayout rootView,
      @NonNull BackTrackFillterView backtrackFillter, @NonNull CargoCommonTitleBar cctTitlebar,
      @NonNull CommonFilterView cfvFilter, @NonNull View coverLay,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView img) {
    this.rootView = rootView;
    this.backtrackFillter = backtrackFillter;
    this.cctTitlebar = cctTitlebar;
    this.cfvFilter = cfvFilter;
    this.coverLay = coverLay;
    this.fragmentContainer = fragmentContainer;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(218756);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(218756);
    return root;
  }

  @NonNull
  public static ActivityBackTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218753);
    // A null parent leaves the root's XML layout params unresolved against any container.
    ActivityBackTrackListBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(218753);
    return binding;
  }

  @NonNull
  public static ActivityBackTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218754);
    // Inflates unattached and adds the view manually afterward. attachToParent=true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_back_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityBackTrackListBinding binding = bind(root);
    AppMethodBeat.o(218754);
    return binding;
  }

  @NonNull
  public static ActivityBackTrackListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218755);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and stop at the first null. If both cover_lay and img are
    // missing, only cover_lay is reported.
    missingId: {
      // id is set before each lookup so the code after the block knows which view failed.
      id = R.id.backtrack_fillter;
      BackTrackFillterView backtrackFillter = rootView.findViewById(id);
      if (backtrackFillter == null) {
        break missingId;
      }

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

      id = R.id.cover_lay;
      View coverLay = rootView.findViewById(id);
      if (coverLay == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException. The arguments
      // follow the constructor's order, not the lookup order.
      ActivityBackTrackListBinding binding = new ActivityBackTrackListBinding((RelativeLayout) rootView, backtrackFillter, cctTitlebar, cfvFilter, coverLay, fragmentContainer, img);
      AppMethodBeat.o(218755);
      return binding;
    }

    // getResourceName turns the failed numeric ID into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218755);
    throw exception;
  }
}
