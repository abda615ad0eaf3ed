/*
 * Binds the activity_ride_car_modify layout, whose RelativeLayout root doubles as the modifyLayout
 * field, plus a CargoCommonTitleBar found by id. Inflation ends in bind, which either returns the
 * holder or throws a NullPointerException naming the missing title bar. AppMethodBeat.i and o with
 * the same tag enclose each method on every path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityRideCarModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout modifyLayout;

  @NonNull
  public final CargoCommonTitleBar rideModifyTitle;

  private ActivityRideCarModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout modifyLayout, @NonNull CargoCommonTitleBar rideModifyTitle) {
    this.rootView = rootView;
    this.modifyLayout = modifyLayout;
    this.rideModifyTitle = rideModifyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226631);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(226631);
    return root;
  }

  @NonNull
  public static ActivityRideCarModifyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226628);
    ActivityRideCarModifyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226628);
    return binding;
  }

  @NonNull
  public static ActivityRideCarModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226629);
    // parent only provides layout params because attach is false. The manual addView below runs
    // when attachToParent is true and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.activity_ride_car_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityRideCarModifyBinding binding = bind(root);
    AppMethodBeat.o(226629);
    return binding;
  }

  @NonNull
  public static ActivityRideCarModifyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226630);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // modifyLayout is the root itself, cast rather than looked up, so it cannot be missing and
      // the same object is stored in both rootView and modifyLayout. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout modifyLayout = (RelativeLayout) rootView;

      id = R.id.ride_modify_title;
      // ride_modify_title is the only lookup in the block, so a failure message always names it.
      CargoCommonTitleBar rideModifyTitle = rootView.findViewById(id);
      if (rideModifyTitle == null) {
        break missingId;
      }

      ActivityRideCarModifyBinding binding = new ActivityRideCarModifyBinding((RelativeLayout) rootView,
          modifyLayout, rideModifyTitle);
      AppMethodBeat.o(226630);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226630);
    throw exception;
  }
}
