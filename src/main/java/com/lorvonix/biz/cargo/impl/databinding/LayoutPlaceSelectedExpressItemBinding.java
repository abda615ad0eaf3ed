/*
 * Binds the layout_place_selected_express_item layout, whose LinearLayout root also serves as the
 * placeSelectedLayout field, alongside a required TextView with ID place_name_tv. inflate creates
 * the tree and calls bind, which needs only that one child lookup; the second field is filled from
 * the root itself rather than by ID. A missing TextView raises a NullPointerException naming its
 * resource, and AppMethodBeat.i and o stay paired on every path.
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

public final class LayoutPlaceSelectedExpressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeNameTv;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through it apply to the
   * root returned by getRoot.
   */
  @NonNull
  public final LinearLayout placeSelectedLayout;

  private LayoutPlaceSelectedExpressItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeNameTv, @NonNull LinearLayout placeSelectedLayout) {
    this.rootView = rootView;
    this.placeNameTv = placeNameTv;
    this.placeSelectedLayout = placeSelectedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228489);
    LinearLayout root = rootView;
    AppMethodBeat.o(228489);
    return root;
  }

  @NonNull
  public static LayoutPlaceSelectedExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228486);
    LayoutPlaceSelectedExpressItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228486);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228487);
    View root = inflater.inflate(R.layout.layout_place_selected_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPlaceSelectedExpressItemBinding binding = bind(root);
    AppMethodBeat.o(228487);
    return binding;
  }

  @NonNull
  public static LayoutPlaceSelectedExpressItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228488);
    int id;
    // Only one ID is looked up here, so after a break id always names place_name_tv.
    missingId: {
      id = R.id.place_name_tv;
      // A null rootView fails at this call with NullPointerException, as bind does no separate
      // null check.
      TextView placeNameTv = (TextView) rootView.findViewById(id);
      if (placeNameTv == null) {
        break missingId;
      }

      // The root layout itself is the selected-place layout.
      LinearLayout placeSelectedLayout = (LinearLayout) rootView;

      // The one cast view is passed for both rootView and placeSelectedLayout; a root that is not
      // a LinearLayout has already thrown ClassCastException at the cast above.
      LayoutPlaceSelectedExpressItemBinding binding = new LayoutPlaceSelectedExpressItemBinding(placeSelectedLayout, placeNameTv, placeSelectedLayout);
      AppMethodBeat.o(228488);
      return binding;
    }
    // Reached only when place_name_tv was not found; getResourceName turns the ID into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228488);
    throw e;
  }
}
