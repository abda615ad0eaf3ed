/*
 * Binds the selector_item_tag layout, whose root is a single TextView with no child lookups.
 * inflate loads the layout and hands the root to bind, which rejects a null view and wraps the
 * rest; getRoot_2 returns the TextView and getRoot returns the same view typed as View.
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

public final class SelectorItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SelectorItemTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228753);
    TextView root = getRoot_2();
    AppMethodBeat.o(228753);
    return root;
  }

  @NonNull
  public TextView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static SelectorItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228750);
    SelectorItemTagBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228750);
    return binding;
  }

  @NonNull
  public static SelectorItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228751);
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.selector_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SelectorItemTagBinding binding = bind(root);
    AppMethodBeat.o(228751);
    return binding;
  }

  @NonNull
  public static SelectorItemTagBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228752);
    // Null is rejected with a NullPointerException naming the parameter, after recording the exit
    // marker.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(228752);
      throw exception;
    }

    // Throws ClassCastException if the view is not a TextView.
    SelectorItemTagBinding binding = new SelectorItemTagBinding((TextView) rootView);
    AppMethodBeat.o(228752);
    return binding;
  }
}
