/*
 * Binds the cargo_activity_grid_place_integrate_picker layout, whose root is a LinearLayout, into
 * an object exposing that root again as rootLayout plus a title bar found by id. Both inflate
 * overloads funnel into bind, and only bind calls the private constructor. If the title bar is
 * absent, bind throws a NullPointerException naming its id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class CargoActivityGridPlaceIntegratePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CargoCommonTitleBar title;

  private CargoActivityGridPlaceIntegratePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CargoCommonTitleBar title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226773);
    
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(226773);
    return linearLayout;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226770);
    
    CargoActivityGridPlaceIntegratePickerBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(226770);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226771);
    
    // attachToParent is always false here, so a parent only lends layout parameters and attaching
    // is left to the explicit addView.
    View root = inflater.inflate(R.layout.cargo_activity_grid_place_integrate_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityGridPlaceIntegratePickerBinding inflate = bind(root);
    AppMethodBeat.o(226771);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226772);
    
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rootLayout is the root itself, so no lookup is needed and it can never be missing; a root
      // that is not a LinearLayout fails with a ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // title is the only lookup, so it is the only id the exception below can ever report.
      id = R.id.title;
      CargoCommonTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      AppMethodBeat.o(226772);
      // rootView and rootLayout are passed the same object, so getRoot() and rootLayout refer to
      // one view.
      return new CargoActivityGridPlaceIntegratePickerBinding((LinearLayout) rootView, rootLayout,
          title);
    }
    // Runs only after the break, when title was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226772);
    throw npe;
    
  }
}
