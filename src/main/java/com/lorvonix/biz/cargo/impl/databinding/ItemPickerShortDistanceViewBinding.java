/*
 * Binds R.layout.item_picker_short_distance_view, whose root is itself a TextView and which has no
 * child views to look up. inflate creates the view and hands it to bind, which rejects a null root
 * and casts the view to TextView. getRoot returns that same TextView. AppMethodBeat.i and
 * AppMethodBeat.o calls with a shared number bracket every method.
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

public final class ItemPickerShortDistanceViewBinding implements ViewBinding {
  /**
   * The whole layout is this one TextView, so callers set its text or style through getRoot.
   */
  @NonNull
  private final TextView rootView;

  private ItemPickerShortDistanceViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(227813);
    TextView root = rootView;
    AppMethodBeat.o(227813);
    return root;
  }

  @NonNull
  public static ItemPickerShortDistanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227810);
    ItemPickerShortDistanceViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227810);
    return binding;
  }

  @NonNull
  public static ItemPickerShortDistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227811);
    // attachToRoot is always false. Attaching happens only through the flag below, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_picker_short_distance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPickerShortDistanceViewBinding binding = bind(root);
    AppMethodBeat.o(227811);
    return binding;
  }

  @NonNull
  public static ItemPickerShortDistanceViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227812);
    // With no child lookups, the only check is for a null root, reported as a NullPointerException
    // with the message rootView. The trace exit is recorded before the throw.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(227812);
      throw exception;
    }

    // Throws ClassCastException if the supplied view is not a TextView.
    ItemPickerShortDistanceViewBinding binding =
        new ItemPickerShortDistanceViewBinding((TextView) rootView);
    AppMethodBeat.o(227812);
    return binding;
  }
}
