/*
 * Gives typed access to the layout_place_selected_item layout, a LinearLayout root containing a
 * required TextView with ID place_name_tv. The one-argument inflate forwards to the three-argument
 * one, which inflates without attaching, optionally adds the root to parent and then calls bind.
 * bind constructs the binding only after the TextView is found, and paired AppMethodBeat.i and o
 * calls close on both the return and the throw.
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

public final class LayoutPlaceSelectedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeNameTv;

  private LayoutPlaceSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeNameTv) {
    this.rootView = rootView;
    this.placeNameTv = placeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228493);
    LinearLayout root = rootView;
    AppMethodBeat.o(228493);
    return root;
  }

  @NonNull
  public static LayoutPlaceSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228490);
    LayoutPlaceSelectedItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228490);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228491);
    // False is always passed here; when attachToParent is true the root is added by addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_place_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceSelectedItemBinding binding = bind(root);
    AppMethodBeat.o(228491);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228492);
    int id;
    missingId: {
      id = R.id.place_name_tv;
      // findViewById also matches rootView itself, and a null rootView throws NullPointerException
      // at this call.
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      // Reached only once the TextView exists; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LayoutPlaceSelectedItemBinding binding = new LayoutPlaceSelectedItemBinding((LinearLayout) rootView, placeNameTv);
      AppMethodBeat.o(228492);
      return binding;
    }
    // Runs after the break, with id still set to place_name_tv, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228492);
    throw e;
  }
}
