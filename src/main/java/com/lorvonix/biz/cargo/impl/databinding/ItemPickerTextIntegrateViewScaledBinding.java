/*
 * Binds R.layout.item_picker_text_integrate_view_scaled, whose root is a lone TextView. inflate
 * builds it, attaches it to the parent only when asked and passes it to bind. bind refuses a null
 * view with a NullPointerException and otherwise casts it to TextView for getRoot to return.
 * AppMethodBeat.i and AppMethodBeat.o pairs with the same argument surround each method body.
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

public final class ItemPickerTextIntegrateViewScaledBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; only bind constructs an instance, after the null check and the cast.
   */
  private ItemPickerTextIntegrateViewScaledBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(227821);
    TextView root = rootView;
    AppMethodBeat.o(227821);
    return root;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewScaledBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227818);
    // No parent and no attach, so the returned TextView has no layout parameters from a container.
    ItemPickerTextIntegrateViewScaledBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227818);
    return binding;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewScaledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227819);
    // The parent only informs layout parameters here; adding to it depends on the flag, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_picker_text_integrate_view_scaled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPickerTextIntegrateViewScaledBinding binding = bind(root);
    AppMethodBeat.o(227819);
    return binding;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewScaledBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227820);
    // Null is the only failure checked here. The trace exit runs before the throw so the pair
    // stays matched.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(227820);
      throw exception;
    }

    ItemPickerTextIntegrateViewScaledBinding binding =
        new ItemPickerTextIntegrateViewScaledBinding((TextView) rootView);
    AppMethodBeat.o(227820);
    return binding;
  }
}
