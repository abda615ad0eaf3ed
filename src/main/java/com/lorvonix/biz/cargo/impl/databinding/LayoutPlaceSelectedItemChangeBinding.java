/*
 * Binds the layout_place_selected_item_change layout, whose root is a FrameLayout holding a
 * required TextView with ID place_name_tv. Inflating always ends in bind, which looks up the
 * TextView and builds the binding only if it is present, otherwise throwing a NullPointerException
 * that names the ID. getRoot returns the root typed as FrameLayout, and every method keeps its
 * AppMethodBeat.i and o calls paired on each exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPlaceSelectedItemChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView placeNameTv;

  private LayoutPlaceSelectedItemChangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView placeNameTv) {
    this.rootView = rootView;
    this.placeNameTv = placeNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(228497);
    FrameLayout root = rootView;
    AppMethodBeat.o(228497);
    return root;
  }

  @NonNull
  public static LayoutPlaceSelectedItemChangeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228494);
    LayoutPlaceSelectedItemChangeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228494);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedItemChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228495);
    // Inflated without attaching so the parent only supplies layout params; attaching happens
    // through addView, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_place_selected_item_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceSelectedItemChangeBinding binding = bind(root);
    AppMethodBeat.o(228495);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedItemChangeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228496);
    int id;
    missingId: {
      id = R.id.place_name_tv;
      // A null rootView throws NullPointerException here, since bind has no explicit null check.
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException even though the TextView was found.
      LayoutPlaceSelectedItemChangeBinding binding = new LayoutPlaceSelectedItemChangeBinding((FrameLayout) rootView, placeNameTv);
      AppMethodBeat.o(228496);
      return binding;
    }
    // id can only be place_name_tv at this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228496);
    throw e;
  }
}
