/*
 * Binds a layout whose root is a LinearLayout holding a FlowLayout and a title TextView. inflate
 * never attaches while inflating; it adds the root to parent itself only when asked, then calls
 * bind. bind casts the root and looks up the two children by ID, throwing with the resource name
 * of the first one missing. getRoot goes through getRoot_2, which returns the same LinearLayout
 * with the narrower type.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID. bind sets it to the root itself, so llContainer and getRoot_2 return the
   * same object.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FlowLayout selectedItemContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Meets ViewBinding's View return type by delegating to getRoot_2, so both return the same
   * LinearLayout. Only this wrapper is traced.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228965);
    LinearLayout rootLayout = getRoot_2();
    AppMethodBeat.o(228965);
    return rootLayout;
  }

  private ViewVehicleTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull FlowLayout selectedItemContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.selectedItemContainer = selectedItemContainer;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228962);
    // Passes a null parent with attachToParent false, so the root is created on its own and added
    // nowhere.
    ViewVehicleTypeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228962);
    return binding;
  }

  @NonNull
  public static ViewVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228963);
    // Inflates without attaching even when attaching is requested, then adds the root by hand.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewVehicleTypeBinding binding = ViewVehicleTypeBinding.bind(root);
    AppMethodBeat.o(228963);
    return binding;
  }

  @NonNull
  public static ViewVehicleTypeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228964);
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.selected_item_container;
      FlowLayout selectedItemContainer = rootView.findViewById(id);
      if (selectedItemContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      ViewVehicleTypeBinding binding = new ViewVehicleTypeBinding((LinearLayout) rootView,
          llContainer, selectedItemContainer, titleTv);
      AppMethodBeat.o(228964);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228964);
    throw npe;
  }
}
