/*
 * Binds the item_special_line_place layout, whose root is an AutoNewLineRelativeLayout, exposing
 * an ImageView and three TextViews as final fields. The two inflate overloads inflate the layout
 * and hand it to bind; bind resolves each child by id and either builds the holder or throws a
 * NullPointerException naming the first missing id. getRoot returns the custom root type, so
 * callers get it without a cast.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.AutoNewLineRelativeLayout;

public final class ItemSpecialLinePlaceBinding implements ViewBinding {
  /**
   * Typed as the custom layout class; bind casts the given root to it.
   */
  @NonNull
  private final AutoNewLineRelativeLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final TextView iconEnableFirstType;

  @NonNull
  public final TextView iconEnableSecType;

  @NonNull
  public final TextView placeName;

  private ItemSpecialLinePlaceBinding(@NonNull AutoNewLineRelativeLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull TextView iconEnableFirstType,
      @NonNull TextView iconEnableSecType, @NonNull TextView placeName) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.iconEnableFirstType = iconEnableFirstType;
    this.iconEnableSecType = iconEnableSecType;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public AutoNewLineRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialLinePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227878);
    ItemSpecialLinePlaceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227878);
    return binding;
  }

  @NonNull
  public static ItemSpecialLinePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227879);
    // The layout root is returned rather than the parent because attachToRoot is false; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_special_line_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemSpecialLinePlaceBinding binding = bind(root);
    AppMethodBeat.o(227879);
    return binding;
  }

  @NonNull
  public static ItemSpecialLinePlaceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227880);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    // Lookup order is arrow_left, icon_enable_first_type, icon_enable_sec_type, place_name; if
    // only place_name is absent, the three earlier finds succeed and the message names place_name.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = (ImageView) rootView.findViewById(id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.icon_enable_first_type;
      TextView iconEnableFirstType = (TextView) rootView.findViewById(id);
      if (iconEnableFirstType == null) {
        break missingId;
      }

      id = R.id.icon_enable_sec_type;
      TextView iconEnableSecType = (TextView) rootView.findViewById(id);
      if (iconEnableSecType == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = (TextView) rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      // A root that is not an AutoNewLineRelativeLayout passes every lookup and then throws
      // ClassCastException at this cast.
      ItemSpecialLinePlaceBinding binding = new ItemSpecialLinePlaceBinding((AutoNewLineRelativeLayout) rootView, arrowLeft, iconEnableFirstType, iconEnableSecType, placeName);
      AppMethodBeat.o(227880);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227880);
    throw e;
  }
}
