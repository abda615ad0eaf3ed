/*
 * Binds the grid place selection layout, which is inflated into a parent the caller supplies, to
 * its single RecyclerView field. inflate attaches the layout's views to the non-null parent and
 * binds that parent, so the parent serves as the root. bind throws if no view with id
 * place_grid_view is found under the root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceSelectBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView placeGridView;

  private LayoutGridPlaceSelectBinding(View rootView, RecyclerView placeGridView) {
    this.rootView = rootView;
    this.placeGridView = placeGridView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected first, because the layout is attached to it and it then becomes the
   * root that bind searches.
   */
  public static LayoutGridPlaceSelectBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    AppMethodBeat.i(228402);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(228402);
      throw e;
    }
    inflater.inflate(R.layout.layout_grid_place_select, parent);
    LayoutGridPlaceSelectBinding binding = bind(parent);
    AppMethodBeat.o(228402);
    return binding;
  }

  public static LayoutGridPlaceSelectBinding bind(View rootView) {
    AppMethodBeat.i(228403);
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // With only one required view, a break here always leads to a message naming place_grid_view.
    missingId: {
      id = R.id.place_grid_view;
      RecyclerView placeGridView = rootView.findViewById(id);
      if (placeGridView == null) {
        break missingId;
      }

      LayoutGridPlaceSelectBinding binding1 = new LayoutGridPlaceSelectBinding(rootView, placeGridView);
      AppMethodBeat.o(228403);
      return binding1;
    }
    // getResourceName gives the full resource name of the missing id; the trace exit call runs
    // before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228403);
    throw e;
  }
}
