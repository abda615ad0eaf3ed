/*
 * Holds the three views of the item_select_place_v2 layout, an ImageView and two TextViews under a
 * LinearLayout root, so callers can reach them without their own lookups. Both inflate methods
 * funnel into bind, which either returns a fully populated holder or throws a NullPointerException
 * naming the missing id; no half-filled holder is returned.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSelectPlaceV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView placeNameRemark;

  private ItemSelectPlaceV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull TextView placeName,
      @NonNull TextView placeNameRemark) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.placeName = placeName;
    this.placeNameRemark = placeNameRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlaceV2Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227862);
    ItemSelectPlaceV2Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227862);
    return binding;
  }

  @NonNull
  public static ItemSelectPlaceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227863);
    // Passing parent lets its layout params shape the root, while attachToRoot false keeps the
    // return value the layout root; attaching, if asked for, is done by addView afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_place_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemSelectPlaceV2Binding binding = bind(root);
    AppMethodBeat.o(227863);
    return binding;
  }

  @NonNull
  public static ItemSelectPlaceV2Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(227864);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    // Order is arrow_left, place_name, place_name_remark; with both TextViews missing, the error
    // names place_name.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = (ImageView) rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = (TextView) rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_name_remark;
      TextView placeNameRemark = (TextView) rootView.findViewById(id);
      if (placeNameRemark == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      ItemSelectPlaceV2Binding binding = new ItemSelectPlaceV2Binding((LinearLayout) rootView,
          arrowLeft, placeName, placeNameRemark);
      AppMethodBeat.o(227864);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227864);
    throw e;
  }
}
