/*
 * Binds the scaled grid picker layout by inflating it straight into a required parent and treating
 * that parent as the root. Its one required view, the RecyclerView placeGridView, is found beneath
 * it. getRoot therefore returns the caller's own container, not a new view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceIntegratePickerScaledBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView placeGridView;

  private LayoutGridPlaceIntegratePickerScaledBinding(@NonNull View rootView,
      @NonNull RecyclerView placeGridView) {
    this.rootView = rootView;
    this.placeGridView = placeGridView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerScaledBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit guard, so a null parent fails here with the message "parent" instead of somewhere
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_grid_place_integrate_picker_scaled, parent);
    // Binding the parent works because the two-argument inflate call has already attached the
    // layout to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerScaledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.place_grid_view;
      RecyclerView placeGridView = rootView.findViewById(id);
      if (placeGridView == null) {
        break missingId;
      }

      return new LayoutGridPlaceIntegratePickerScaledBinding(rootView, placeGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
