/*
 * Holds typed references to the LinearLayout root of layout_place_can_delete_item and its two
 * required children, a View with ID line_view and a TextView with ID place_name_tv. inflate builds
 * the view tree and hands it to bind, which looks up each child in turn and constructs the binding
 * only once both are found. A missing child ends in a NullPointerException naming its resource,
 * and paired AppMethodBeat.i and o calls are closed on every return and throw.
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

public final class LayoutPlaceCanDeleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView placeNameTv;

  private LayoutPlaceCanDeleteItemBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView placeNameTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.placeNameTv = placeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228481);
    LinearLayout root = rootView;
    AppMethodBeat.o(228481);
    return root;
  }

  @NonNull
  public static LayoutPlaceCanDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228478);
    LayoutPlaceCanDeleteItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228478);
    return binding;
  }

  @NonNull
  public static LayoutPlaceCanDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228479);
    View root = inflater.inflate(R.layout.layout_place_can_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceCanDeleteItemBinding binding = bind(root);
    AppMethodBeat.o(228479);
    return binding;
  }

  @NonNull
  public static LayoutPlaceCanDeleteItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228480);
    // id always holds the ID looked up last, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.line_view;
      // findViewById searches rootView and its descendants; there is no explicit null check, so a
      // null rootView fails here with NullPointerException.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.place_name_tv;
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      LayoutPlaceCanDeleteItemBinding binding = new LayoutPlaceCanDeleteItemBinding((LinearLayout) rootView, lineView, placeNameTv);
      AppMethodBeat.o(228480);
      return binding;
    }
    // Example: if line_view is found but place_name_tv is not, id is still R.id.place_name_tv, and
    // getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228480);
    throw e;
  }
}
