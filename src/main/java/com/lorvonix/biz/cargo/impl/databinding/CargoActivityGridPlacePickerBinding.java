/*
 * Binds the cargo_activity_grid_place_picker layout, whose root is a LinearLayout, into an object
 * exposing that root as rootLayout and a title bar found by id. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. A missing title bar makes bind
 * throw a NullPointerException that names the id.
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

public final class CargoActivityGridPlacePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CargoCommonTitleBar title;

  private CargoActivityGridPlacePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CargoCommonTitleBar title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226781);
    
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(226781);
    return linearLayout;
    
  }

  @NonNull
  public static CargoActivityGridPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226778);
    
    CargoActivityGridPlacePickerBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(226778);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226779);
    
    // The parent only provides layout parameters here; if attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.cargo_activity_grid_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityGridPlacePickerBinding inflate = bind(root);
    AppMethodBeat.o(226779);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlacePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226780);
    
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as rootLayout, so nothing is looked up and a non-LinearLayout root fails
      // on this cast.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      CargoCommonTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      AppMethodBeat.o(226780);
      // rootView and rootLayout receive the same view, so both accessors return one object.
      return new CargoActivityGridPlacePickerBinding((LinearLayout) rootView, rootLayout, title);
    }
    // Only the title lookup can lead here, so the message always names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226780);
    throw npe;
    
  }
}
