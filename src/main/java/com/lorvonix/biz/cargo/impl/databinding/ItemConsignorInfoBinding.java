/*
 * Binds a layout whose root is itself a single TextView, so the holder stores that one view twice,
 * as the root and as text. bind does no child lookup; it only checks for null and casts.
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

public final class ItemConsignorInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemConsignorInfoBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(227605);
    TextView root = rootView;
    AppMethodBeat.o(227605);
    return root;
  }

  @NonNull
  public static ItemConsignorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227602);
    ItemConsignorInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227602);
    return binding;
  }

  @NonNull
  public static ItemConsignorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227603);
    View root = inflater.inflate(R.layout.item_consignor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemConsignorInfoBinding binding = bind(root);
    AppMethodBeat.o(227603);
    return binding;
  }

  @NonNull
  public static ItemConsignorInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227604);
    // Null is checked by hand despite the annotation. A null root therefore throws a
    // NullPointerException with the message rootView, rather than failing later in the cast.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(227604);
      throw e;
    }

    // No findViewById is needed because the layout is one view. The cast throws ClassCastException
    // if the root is not a TextView, and text and getRoot return the same object.
    TextView text = (TextView) rootView;

    ItemConsignorInfoBinding binding = new ItemConsignorInfoBinding((TextView) rootView, text);
    AppMethodBeat.o(227604);
    return binding;
  }
}
