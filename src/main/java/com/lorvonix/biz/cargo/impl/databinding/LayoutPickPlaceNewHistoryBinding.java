/*
 * Gives typed access to the layout_pick_place_new_history layout, whose root is itself a TextView
 * with no child views to find. The one-argument inflate forwards to the three-argument one, which
 * inflates and then passes the root to bind; bind rejects null and wraps the cast view. Each
 * method opens with AppMethodBeat.i and calls the matching o on every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPickPlaceNewHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutPickPlaceNewHistoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(228473);
    TextView root = rootView;
    AppMethodBeat.o(228473);
    return root;
  }

  @NonNull
  public static LayoutPickPlaceNewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228470);
    LayoutPickPlaceNewHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228470);
    return binding;
  }

  @NonNull
  public static LayoutPickPlaceNewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228471);
    // False is always passed to the inflater, so the parent only supplies layout params; attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_pick_place_new_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPickPlaceNewHistoryBinding binding = bind(root);
    AppMethodBeat.o(228471);
    return binding;
  }

  @NonNull
  public static LayoutPickPlaceNewHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228472);
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(228472);
      throw e;
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    LayoutPickPlaceNewHistoryBinding binding = new LayoutPickPlaceNewHistoryBinding((TextView) rootView);
    AppMethodBeat.o(228472);
    return binding;
  }
}
