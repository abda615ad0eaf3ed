/*
 * Binds the fragment_cargo_list_nearby_container layout, rooted in a CoordinatorLayout, to three
 * typed children: a CargoListFilterView, a title bar and a FrameLayout container. The inflate
 * overloads inflate the layout and call bind on the root. bind builds the binding only once all
 * three ids are found. Otherwise it throws a NullPointerException naming the first absent id.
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
import com.lorvonix.biz.cargomatch.ui.filter.container.CargoListFilterView;

public final class FragmentCargoListNearbyContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout; the three public fields are found within it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CargoListFilterView clfvFilter;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Only bind calls this constructor, after each child view has passed its null check.
   */
  private FragmentCargoListNearbyContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CargoListFilterView clfvFilter, @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.clfvFilter = clfvFilter;
    this.commonTitleBar = commonTitleBar;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(227300);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(227300);
    return root;
  }

  @NonNull
  public static FragmentCargoListNearbyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227297);
    // The root comes back unattached and without layout params from a parent.
    FragmentCargoListNearbyContainerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227297);
    return binding;
  }

  @NonNull
  public static FragmentCargoListNearbyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227298);
    // The inflater is told not to attach, so it returns the layout root itself. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cargo_list_nearby_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentCargoListNearbyContainerBinding binding = bind(root);
    AppMethodBeat.o(227298);
    return binding;
  }

  @NonNull
  public static FragmentCargoListNearbyContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227299);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clfv_filter is checked first, then common_title_bar, then fl_container. The last two ids
      // are also required by FragmentCargoListContainerBinding, with the same view types.
      id = R.id.clfv_filter;
      CargoListFilterView clfvFilter = rootView.findViewById(id);
      if (clfvFilter == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if this layout's root is some
      // other view type.
      FragmentCargoListNearbyContainerBinding binding = new FragmentCargoListNearbyContainerBinding(
          (CoordinatorLayout) rootView, clfvFilter, commonTitleBar, flContainer);
      AppMethodBeat.o(227299);
      return binding;
    }
    // Builds the message from the resource name of the first missing id. The trace is closed
    // before the exception leaves the method.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227299);
    throw nullPointerException;
  }
}
