/*
 * Wraps layout_cold_cargo_entrance, a LinearLayout root holding an arrow image, an entrance image,
 * a title TextView and a description TextView, and exposes each as a field. The single-argument
 * inflate delegates to the three-argument one, which inflates the layout, attaches it only on
 * request and hands the root to bind. bind looks up the four children in order and builds the
 * binding only when all are found; otherwise it throws a NullPointerException that names the
 * missing id. Every method wraps its body in AppMethodBeat.i and AppMethodBeat.o with one number,
 * closed on every return and throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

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
import com.lorvonix.biz_cargomatch.R;

public final class LayoutColdCargoEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivColdCargoEntrance;

  @NonNull
  public final TextView tvColdCargoEntranceDes;

  @NonNull
  public final TextView tvColdCargoEntranceTitle;

  /**
   * Reachable only through bind, so every field is non-null once the object is constructed.
   */
  private LayoutColdCargoEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivColdCargoEntrance,
      @NonNull TextView tvColdCargoEntranceDes, @NonNull TextView tvColdCargoEntranceTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivColdCargoEntrance = ivColdCargoEntrance;
    this.tvColdCargoEntranceDes = tvColdCargoEntranceDes;
    this.tvColdCargoEntranceTitle = tvColdCargoEntranceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot delegates to getRootView, so both return the same LinearLayout and only the declared
    // type differs.
    AppMethodBeat.i(218972);
    LinearLayout root = getRootView();
    AppMethodBeat.o(218972);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutColdCargoEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218969);
    LayoutColdCargoEntranceBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218969);
    return tmpBinding;
  }

  @NonNull
  public static LayoutColdCargoEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218970);
    // The inflater uses parent for layout params only. Attaching happens in the addView call,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_cold_cargo_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutColdCargoEntranceBinding binding = bind(root);
    AppMethodBeat.o(218970);
    return binding;
  }

  @NonNull
  public static LayoutColdCargoEntranceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218971);
    int id;
    // Lookup order decides which id is reported when several are missing. With both images absent,
    // only iv_arrow is named, because the block exits on the first failure.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cold_cargo_entrance;
      ImageView ivColdCargoEntrance = (ImageView) rootView.findViewById(id);
      if (ivColdCargoEntrance == null) {
        break missingId;
      }

      id = R.id.tv_cold_cargo_entrance_des;
      TextView tvColdCargoEntranceDes = (TextView) rootView.findViewById(id);
      if (tvColdCargoEntranceDes == null) {
        break missingId;
      }

      id = R.id.tv_cold_cargo_entrance_title;
      TextView tvColdCargoEntranceTitle = (TextView) rootView.findViewById(id);
      if (tvColdCargoEntranceTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      LayoutColdCargoEntranceBinding binding = new LayoutColdCargoEntranceBinding(
          (LinearLayout) rootView, ivArrow, ivColdCargoEntrance, tvColdCargoEntranceDes,
          tvColdCargoEntranceTitle);
      AppMethodBeat.o(218971);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call comes before the throw so the method's entry and exit stay paired.
    AppMethodBeat.o(218971);
    throw e;
  }
}
