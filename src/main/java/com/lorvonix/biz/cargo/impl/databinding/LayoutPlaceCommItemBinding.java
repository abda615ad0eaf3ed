/*
 * Gives typed access to the layout_place_comm_item layout: a LinearLayout root, a View with ID
 * line_view and a TextView with ID place_name_tv. The inflate overloads create the views and pass
 * the root to bind, which finds the two children in order and fails on the first one that is
 * absent. Each method pairs AppMethodBeat.i with o on every exit.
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

public final class LayoutPlaceCommItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView placeNameTv;

  private LayoutPlaceCommItemBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView placeNameTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.placeNameTv = placeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228485);
    LinearLayout root = rootView;
    AppMethodBeat.o(228485);
    return root;
  }

  @NonNull
  public static LayoutPlaceCommItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228482);
    LayoutPlaceCommItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228482);
    return binding;
  }

  @NonNull
  public static LayoutPlaceCommItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228483);
    View root = inflater.inflate(R.layout.layout_place_comm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceCommItemBinding binding = bind(root);
    AppMethodBeat.o(228483);
    return binding;
  }

  @NonNull
  public static LayoutPlaceCommItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228484);
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path below;
    // the block's normal end is never reached because it returns.
    missingId: {
      id = R.id.line_view;
      // Looked up first, so if both children are missing the message reports line_view.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.place_name_tv;
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      LayoutPlaceCommItemBinding binding = new LayoutPlaceCommItemBinding((LinearLayout) rootView, lineView, placeNameTv);
      AppMethodBeat.o(228484);
      return binding;
    }
    // Turns the numeric ID into its resource name, e.g. a missing place_name_tv yields a message
    // ending in its package:id/place_name_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228484);
    throw e;
  }
}
