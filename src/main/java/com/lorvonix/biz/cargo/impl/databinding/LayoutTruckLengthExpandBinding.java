/*
 * Binds a small expand control whose root is a LinearLayout holding an arrow ImageView and a
 * TextView. The inflate overloads inflate detached, optionally add the result to a parent, and
 * then pass it to bind. bind looks up iv_arrow and then tv_expand, reports the first missing one
 * by resource name, and stores the root twice: once as the root and once as llArrow.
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

public final class LayoutTruckLengthExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Points to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final TextView tvExpand;

  private LayoutTruckLengthExpandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llArrow, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llArrow = llArrow;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228617);
    // Gives the same LinearLayout as getRootView, with trace markers added.
    LinearLayout linearLayout = getRootView();
    AppMethodBeat.o(228617);
    return linearLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutTruckLengthExpandBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228614);
    LayoutTruckLengthExpandBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228614);
    return inflate;
  }

  @NonNull
  public static LayoutTruckLengthExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228615);
    // Attach is false so the inflater returns the layout root itself; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_truck_length_expand, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutTruckLengthExpandBinding bind = bind(root);
    AppMethodBeat.o(228615);
    return bind;
  }

  @NonNull
  public static LayoutTruckLengthExpandBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228616);
    int id = R.id.iv_arrow;
    // Each missing view breaks out with its id set, so the error below can name it.
    missingId: {
      // If iv_arrow is absent, the break happens with id still set to it, so the message names
      // iv_arrow and tv_expand is never looked up.
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }
      // The root layout itself is the arrow container.
      LinearLayout llArrow = (LinearLayout) rootView;

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      // The root is cast again here, so the same LinearLayout goes to both the rootView and
      // llArrow parameters.
      LayoutTruckLengthExpandBinding layoutTruckLengthExpandBinding = new LayoutTruckLengthExpandBinding((LinearLayout) rootView, ivArrow, llArrow, tvExpand);
      AppMethodBeat.o(228616);
      return layoutTruckLengthExpandBinding;
    }
    // Reached only by a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228616);
    throw nullPointerException;
  }
}
