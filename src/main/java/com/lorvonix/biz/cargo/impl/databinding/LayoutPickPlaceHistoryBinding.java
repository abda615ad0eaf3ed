/*
 * Wraps the single TextView that makes up the layout_pick_place_history layout, so callers get the
 * root already typed as a TextView. Both inflate overloads end in bind, which checks for null and
 * casts; getRoot then hands back the stored view. Every method brackets its body with paired
 * AppMethodBeat.i and o calls, and each exit path, including the throw in bind, calls o first so
 * the pair stays balanced.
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

public final class LayoutPickPlaceHistoryBinding implements ViewBinding {
  /**
   * Set once by bind; the layout has no child views to look up, so this is the binding's only
   * state.
   */
  @NonNull
  private final TextView rootView;

  private LayoutPickPlaceHistoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(228469);
    TextView root = rootView;
    AppMethodBeat.o(228469);
    return root;
  }

  @NonNull
  public static LayoutPickPlaceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228466);
    // Delegates with a null parent and no attachment, so the inflater has no parent to take the
    // root's layout_* params from.
    LayoutPickPlaceHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228466);
    return binding;
  }

  @NonNull
  public static LayoutPickPlaceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228467);
    View root = inflater.inflate(R.layout.layout_pick_place_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPickPlaceHistoryBinding binding = bind(root);
    AppMethodBeat.o(228467);
    return binding;
  }

  @NonNull
  public static LayoutPickPlaceHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228468);
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(228468);
      throw e;
    }

    LayoutPickPlaceHistoryBinding binding = new LayoutPickPlaceHistoryBinding((TextView) rootView);
    AppMethodBeat.o(228468);
    return binding;
  }
}
