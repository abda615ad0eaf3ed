/*
 * Binds R.layout.item_picker_text_integrate_view, a layout made of a single TextView with no child
 * references. Both inflate overloads end in bind, which throws a NullPointerException for a null
 * root and otherwise casts it to TextView and wraps it. getRoot returns that view. Each method
 * opens and closes its trace with AppMethodBeat.i and AppMethodBeat.o using one number.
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

public final class ItemPickerTextIntegrateViewBinding implements ViewBinding {
  /**
   * This is both the root and the only view callers can reach; the class has no public view
   * fields.
   */
  @NonNull
  private final TextView rootView;

  private ItemPickerTextIntegrateViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(227817);
    TextView root = rootView;
    AppMethodBeat.o(227817);
    return root;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227814);
    // No parent and no attach, so the caller positions the returned TextView itself.
    ItemPickerTextIntegrateViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227814);
    return binding;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227815);
    // The parent is passed for layout parameters but not attached here. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_picker_text_integrate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPickerTextIntegrateViewBinding binding = bind(root);
    AppMethodBeat.o(227815);
    return binding;
  }

  @NonNull
  public static ItemPickerTextIntegrateViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227816);
    // An explicit null check is needed because there are no child lookups that would otherwise
    // fail. The message names the parameter.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(227816);
      throw exception;
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    ItemPickerTextIntegrateViewBinding binding =
        new ItemPickerTextIntegrateViewBinding((TextView) rootView);
    AppMethodBeat.o(227816);
    return binding;
  }
}
