/*
 * Holds typed references to the layout_pop_arrow_down layout: a LinearLayout root, two ImageViews
 * with IDs img_pop_arrow and img_pop_close, and a TextView with ID tv_pop_content. The inflate
 * overloads build the tree and pass the root to bind, which looks up the three children in that
 * fixed order and stops at the first one that is absent. The binding is constructed only when all
 * three exist, and AppMethodBeat.i and o stay paired on each return and throw.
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

public final class LayoutPopArrowDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPopArrow;

  @NonNull
  public final ImageView imgPopClose;

  @NonNull
  public final TextView tvPopContent;

  private LayoutPopArrowDownBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPopArrow,
      @NonNull ImageView imgPopClose, @NonNull TextView tvPopContent) {
    this.rootView = rootView;
    this.imgPopArrow = imgPopArrow;
    this.imgPopClose = imgPopClose;
    this.tvPopContent = tvPopContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228505);
    LinearLayout root = rootView;
    AppMethodBeat.o(228505);
    return root;
  }

  @NonNull
  public static LayoutPopArrowDownBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228502);
    LayoutPopArrowDownBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228502);
    return binding;
  }

  @NonNull
  public static LayoutPopArrowDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228503);
    View root = inflater.inflate(R.layout.layout_pop_arrow_down, parent, false);
    // Reached only with attachToParent true, and then parent must be non-null; the inflater call
    // above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPopArrowDownBinding binding = bind(root);
    AppMethodBeat.o(228503);
    return binding;
  }

  @NonNull
  public static LayoutPopArrowDownBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228504);
    // Updated before each lookup, so after a break it holds the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_pop_arrow;
      // A null rootView fails here with NullPointerException; a view found under this ID that is
      // not an ImageView throws ClassCastException.
      ImageView imgPopArrow = (ImageView) rootView.findViewById(id);
      if (imgPopArrow == null) {
        break missingId;
      }

      id = R.id.img_pop_close;
      ImageView imgPopClose = (ImageView) rootView.findViewById(id);
      if (imgPopClose == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = (TextView) rootView.findViewById(id);
      if (tvPopContent == null) {
        break missingId;
      }

      // All three children were found; the root cast throws ClassCastException if it is not a
      // LinearLayout.
      LayoutPopArrowDownBinding binding = new LayoutPopArrowDownBinding((LinearLayout) rootView, imgPopArrow,
          imgPopClose, tvPopContent);
      AppMethodBeat.o(228504);
      return binding;
    }
    // Example: if img_pop_arrow and img_pop_close are found but tv_pop_content is not, id is
    // R.id.tv_pop_content and the message ends with its package:id/tv_pop_content name; if several
    // are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228504);
    throw e;
  }
}
