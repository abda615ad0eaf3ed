/*
 * Binds a layout that is inflated directly into a supplied parent, so the parent itself is the
 * root and the binding adds only a reference to the required RecyclerView placeGridView. bind
 * accepts any View as root without a cast, and throws if it cannot find the grid view beneath that
 * root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceIntegratePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView placeGridView;

  private LayoutGridPlaceIntegratePickerBinding(@NonNull View rootView,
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
  public static LayoutGridPlaceIntegratePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind searches
    // parent rather than a returned root.
    inflater.inflate(R.layout.layout_grid_place_integrate_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.place_grid_view;
      RecyclerView placeGridView = rootView.findViewById(id);
      if (placeGridView == null) {
        break missingId;
      }

      return new LayoutGridPlaceIntegratePickerBinding(rootView, placeGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
