/*
 * Binds the scaled grid place selection layout to its one RecyclerView field; the layout is
 * inflated directly into a parent the caller supplies. inflate attaches the layout to the non-null
 * parent and binds the parent as the root. bind fails with a NullPointerException when no view
 * with id place_grid_view exists under that root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceSelectScaledBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView placeGridView;

  private LayoutGridPlaceSelectScaledBinding(View rootView, RecyclerView placeGridView) {
    this.rootView = rootView;
    this.placeGridView = placeGridView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null, because it is both the target the layout is attached to and the
   * root that bind searches; a null parent throws before anything is inflated.
   */
  public static LayoutGridPlaceSelectScaledBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    AppMethodBeat.i(228404);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(228404);
      throw e;
    }
    inflater.inflate(R.layout.layout_grid_place_select_scaled, parent);
    LayoutGridPlaceSelectScaledBinding binding = bind(parent);
    AppMethodBeat.o(228404);
    return binding;
  }

  public static LayoutGridPlaceSelectScaledBinding bind(View rootView) {
    AppMethodBeat.i(228405);
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // Only place_grid_view is required, so any break here names that id in the exception below.
    missingId: {
      id = R.id.place_grid_view;
      RecyclerView placeGridView = rootView.findViewById(id);
      if (placeGridView == null) {
        break missingId;
      }

      LayoutGridPlaceSelectScaledBinding binding1 = new LayoutGridPlaceSelectScaledBinding(rootView, placeGridView);
      AppMethodBeat.o(228405);
      return binding1;
    }
    // The trace exit call is made before the throw so that it stays paired with the entry call at
    // the start of bind.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228405);
    throw e;
  }
}
