/*
 * Provides typed access to the one TextView of the item_subscribe_add_line layout, whose root is a
 * FrameLayout. inflate creates the view and delegates to bind, which finds tv_add_line and throws
 * a NullPointerException naming it if absent, so a returned holder never holds a null tvAddLine.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSubscribeAddLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAddLine;

  private ItemSubscribeAddLineBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAddLine) {
    this.rootView = rootView;
    this.tvAddLine = tvAddLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeAddLineBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227886);
    ItemSubscribeAddLineBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227886);
    return binding;
  }

  @NonNull
  public static ItemSubscribeAddLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227887);
    // Inflated without attaching so that the returned view is the layout root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_subscribe_add_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemSubscribeAddLineBinding binding = bind(root);
    AppMethodBeat.o(227887);
    return binding;
  }

  @NonNull
  public static ItemSubscribeAddLineBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227888);
    TextView tvAddLine = (TextView) rootView.findViewById(R.id.tv_add_line);
    if (tvAddLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_add_line);
      // AppMethodBeat.o runs before the throw so this exit is traced like the normal return.
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227888);
      throw e;
    }

    // Cast to FrameLayout; a root of another type throws ClassCastException after the lookup has
    // passed.
    ItemSubscribeAddLineBinding binding = new ItemSubscribeAddLineBinding((FrameLayout) rootView, tvAddLine);
    AppMethodBeat.o(227888);
    return binding;
  }
}
