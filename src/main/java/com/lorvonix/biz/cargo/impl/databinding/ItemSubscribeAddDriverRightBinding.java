/*
 * Binds the item_subscribe_add_driver_right layout, a LinearLayout root with a FrameLayout and a
 * plain View, into a holder with one final field per child. Inflation through either inflate
 * overload ends in bind, which looks both children up and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * item_subscribe_add_driver_right.xml
 */
public final class ItemSubscribeAddDriverRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to FrameLayout in bind; a view of another type under fl_rn_container throws
   * ClassCastException there.
   */
  @NonNull
  public final FrameLayout flRnContainer;

  /**
   * Kept as a plain View, so bind does no cast for it and only a missing id can fail.
   */
  @NonNull
  public final View viewTail;

  private ItemSubscribeAddDriverRightBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRnContainer, @NonNull View viewTail) {
    this.rootView = rootView;
    this.flRnContainer = flRnContainer;
    this.viewTail = viewTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeAddDriverRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227882);
    ItemSubscribeAddDriverRightBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227882);
    return binding;
  }

  @NonNull
  public static ItemSubscribeAddDriverRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227883);
    // attachToRoot false keeps the layout root as the return value; attaching, when requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscribe_add_driver_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemSubscribeAddDriverRightBinding binding = bind(root);
    AppMethodBeat.o(227883);
    return binding;
  }

  @NonNull
  public static ItemSubscribeAddDriverRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227884);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    // fl_rn_container is checked first, so it is the one named when both are missing.
    missingId: {
      id = R.id.fl_rn_container;
      FrameLayout flRnContainer = (FrameLayout) rootView.findViewById(id);
      if (flRnContainer == null) {
        break missingId;
      }

      id = R.id.view_tail;
      View viewTail = rootView.findViewById(id);
      if (viewTail == null) {
        break missingId;
      }

      ItemSubscribeAddDriverRightBinding binding = new ItemSubscribeAddDriverRightBinding((LinearLayout) rootView, flRnContainer, viewTail);
      AppMethodBeat.o(227884);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227884);
    throw e;
  }
}
