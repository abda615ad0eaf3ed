/*
 * Gives typed access to the layout_place_selected_new_item layout, a LinearLayout root with a
 * required TextView with ID place_name_tv. inflate creates the tree, optionally adds it to the
 * given parent, and passes the root to bind, which finds the TextView before building the binding.
 * A missing TextView becomes a NullPointerException naming its resource, and AppMethodBeat.i and o
 * calls are balanced on every return and throw.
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
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPlaceSelectedNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeNameTv;

  private LayoutPlaceSelectedNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeNameTv) {
    this.rootView = rootView;
    this.placeNameTv = placeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228501);
    LinearLayout root = rootView;
    AppMethodBeat.o(228501);
    return root;
  }

  @NonNull
  public static LayoutPlaceSelectedNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228498);
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    LayoutPlaceSelectedNewItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228498);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228499);
    View root = inflater.inflate(R.layout.layout_place_selected_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceSelectedNewItemBinding binding = bind(root);
    AppMethodBeat.o(228499);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedNewItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228500);
    int id;
    missingId: {
      id = R.id.place_name_tv;
      // Searches rootView and its descendants; a null rootView fails at this call.
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LayoutPlaceSelectedNewItemBinding binding = new LayoutPlaceSelectedNewItemBinding((LinearLayout) rootView, placeNameTv);
      AppMethodBeat.o(228500);
      return binding;
    }
    // Only place_name_tv is ever looked up, so it is the name that getResourceName puts in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228500);
    throw e;
  }
}
