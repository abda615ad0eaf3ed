/*
 * Binds the views of the grid place picker layout to typed fields; those views are inflated
 * straight into a parent the caller supplies. inflate adds the layout's views to that parent and
 * then runs bind on it, so the parent becomes the binding's root. bind looks up the back button,
 * the two text views and the RecyclerView by id in a fixed order, and fails on the first one it
 * cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlacePickerBinding implements ViewBinding {
  private final View rootView;

  public final TextView backBtn;

  public final TextView currentLabel;

  public final TextView currentPlaceTv;

  public final RecyclerView placeGridView;

  private LayoutGridPlacePickerBinding(View rootView, TextView backBtn, TextView currentLabel,
      TextView currentPlaceTv, RecyclerView placeGridView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.currentLabel = currentLabel;
    this.currentPlaceTv = currentPlaceTv;
    this.placeGridView = placeGridView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent may not be null: the layout is attached to it, and it then becomes the root that
   * bind searches. The check throws before any inflation takes place.
   */
  public static LayoutGridPlacePickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    AppMethodBeat.i(228392);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(228392);
      throw e;
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.layout_grid_place_picker, parent);
    LayoutGridPlacePickerBinding binding = bind(parent);
    AppMethodBeat.o(228392);
    return binding;
  }

  public static LayoutGridPlacePickerBinding bind(View rootView) {
    AppMethodBeat.i(228393);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id holds the id most recently looked up, so after a break it names the view that was not
    // found. For example, if back_btn is found but current_label is not, the message names
    // current_label.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.current_label;
      TextView currentLabel = rootView.findViewById(id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.current_place_tv;
      TextView currentPlaceTv = rootView.findViewById(id);
      if (currentPlaceTv == null) {
        break missingId;
      }

      id = R.id.place_grid_view;
      RecyclerView placeGridView = rootView.findViewById(id);
      if (placeGridView == null) {
        break missingId;
      }

      LayoutGridPlacePickerBinding binding1 = new LayoutGridPlacePickerBinding(rootView, backBtn,
              currentLabel, currentPlaceTv, placeGridView);
      AppMethodBeat.o(228393);
      return binding1;
    }
    // Reaching this line means a break fired. getResourceName turns the numeric id into a readable
    // name for the message. The trace exit call is paired before the throw, just as it is before
    // each return.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228393);
    throw e;
  }
}
